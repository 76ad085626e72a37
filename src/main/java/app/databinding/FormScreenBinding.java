/*
 * Holds typed references to the views of a form screen. These are a toolbar with title and
 * subtitle, a content layout, a fragment container, an input bar holding a message field and send
 * button, and footer, count, hint and status text. The constructor copies each argument into a
 * final field in the order given. The nullable viewModel field holds the recording view model and
 * starts null. This abstract type adds no binding steps; it fixes the view set its subclasses
 * fill.
 */
package app.databinding;

public abstract class FormScreenBinding extends androidx.databinding.ViewDataBinding {
    public FormScreenBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root
            , @androidx.annotation.NonNull android.widget.TextView footerView
            , @androidx.annotation.NonNull androidx.fragment.app.FragmentContainerView fragmentContainer
            , @androidx.annotation.NonNull android.widget.EditText messageInput
            , @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView sendButton
            , @androidx.annotation.NonNull android.widget.RelativeLayout inputBar
            , @androidx.annotation.NonNull android.widget.LinearLayout contentLayout
            , @androidx.annotation.NonNull androidx.appcompat.widget.Toolbar toolbar
            , @androidx.annotation.NonNull android.widget.TextView subtitleView
            , @androidx.annotation.NonNull android.widget.TextView titleView
            , @androidx.annotation.NonNull android.widget.TextView countView
            , @androidx.annotation.NonNull android.widget.TextView hintView
            , @androidx.annotation.NonNull android.widget.TextView statusView
    ) {
        // Reserves one local observable slot for a subclass to register against.
        super(bindingComponent, root, 1);
        this.footerView = footerView;
        this.fragmentContainer = fragmentContainer;
        this.messageInput = messageInput;
        this.sendButton = sendButton;
        this.inputBar = inputBar;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.countView = countView;
        this.hintView = hintView;
        this.statusView = statusView;
    }

    // variables
    @androidx.annotation.Nullable
    public app.profile.actions.RecordingViewModel viewModel;


    // views
    @androidx.annotation.NonNull
    public final android.widget.TextView footerView;
    /**
     * Only the container reference is kept here; placing a fragment into it is left to other code.
     */
    @androidx.annotation.NonNull
    public final androidx.fragment.app.FragmentContainerView fragmentContainer;
    /**
     * An EditText whose current text lives in the view itself; nothing here copies it into the
     * view model.
     */
    @androidx.annotation.NonNull
    public final android.widget.EditText messageInput;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView sendButton;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout inputBar;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout contentLayout;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleView;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleView;
    @androidx.annotation.NonNull
    public final android.widget.TextView countView;
    @androidx.annotation.NonNull
    public final android.widget.TextView hintView;
    @androidx.annotation.NonNull
    public final android.widget.TextView statusView;

}
