package app.inbox.ui;

public final class ClickAction implements functions.ZeroArgAction {
    public final int platform;
    public final functions.Function1 inner;
    public final model.CaptureDraft data;
    public final functions.ZeroArgAction id;

    public ClickAction(functions.Function1 inner, model.CaptureDraft data, functions.ZeroArgAction id, int thiz) {
        this.platform = thiz;
        this.inner = inner;
        this.data = data;
        this.id = id;
    }

    @Override
    public final Object invoke() {
        // The draft text reaches inner before id runs. The constructor's int is stored but never
        // read here.
        String label = this.data.text;
        this.inner.invoke(label);
        this.id.invoke();
        return lang.Unit.INSTANCE;
    }
}
