/*
 * Joins Map and CompositionLocalMap into one interface without new members.
 */
package app.state;

import java.util.Map;

public interface StateMap extends Map, kotlin.jvm.internal.markers.KMappedMarker, androidx.compose.runtime.CompositionLocalMap {
}
