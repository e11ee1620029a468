package app.inbox.ui;

public final class ClickAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function1 copyText;
    public final domain.CaptureDraft draft;
    public final kotlin.jvm.functions.Function0 onCopied;

    public ClickAction(kotlin.jvm.functions.Function1 copyText, domain.CaptureDraft draft, kotlin.jvm.functions.Function0 onCopied, int kind) {
        this.kind = kind;
        this.copyText = copyText;
        this.draft = draft;
        this.onCopied = onCopied;
    }

    @Override
    public final Object invoke() {
        // The draft text reaches copyText before onCopied runs. The constructor's int is stored but
        // never read here.
        String text = this.draft.getText();
        this.copyText.invoke(text);
        this.onCopied.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
