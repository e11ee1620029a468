package app.inbox.ui;

public final class ClickAction implements kotlin.jvm.functions.Function0 {
    public final int platform;
    public final kotlin.jvm.functions.Function1 inner;
    public final domain.CaptureDraft data;
    public final kotlin.jvm.functions.Function0 id;

    public ClickAction(kotlin.jvm.functions.Function1 inner, domain.CaptureDraft data, kotlin.jvm.functions.Function0 id, int thiz) {
        this.platform = thiz;
        this.inner = inner;
        this.data = data;
        this.id = id;
    }

    @Override
    public final Object invoke() {
        // The draft text reaches inner before id runs. The constructor's int is stored but never
        // read here.
        String label = this.data.getText();
        this.inner.invoke(label);
        this.id.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
