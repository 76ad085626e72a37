/*
 * Abstract binding base over three LinearLayout rows, exposing each row under two names; it
 * observes no fields and passes 0 to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

public abstract class OptionsBindingBase extends androidx.databinding.ViewDataBinding {

    public final LinearLayout firstOption;

    public final LinearLayout secondOption;

    public final LinearLayout thirdOption;

    /** The same rows under the names of the room mode sheet: chat, KTV, karaoke. */
    public final LinearLayout rowChat;

    public final LinearLayout rowKtv;

    public final LinearLayout rowKaraoke;

    public OptionsBindingBase(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
                                 LinearLayout firstOption, LinearLayout secondOption, LinearLayout thirdOption) {
        super(_bindingComponent, _root, 0);
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
        // The row fields hold the same references as the option fields, so a listener or
        // visibility set through rowKtv also shows on secondOption.
        this.rowChat = firstOption;
        this.rowKtv = secondOption;
        this.rowKaraoke = thirdOption;
    }

}
