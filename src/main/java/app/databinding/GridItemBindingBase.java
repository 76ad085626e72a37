/*
 * Holds five row containers and three text views of a grid item, all handed in by a subclass
 * constructor. The first four containers are also exposed under menu names; each pair names the
 * same view object, so a listener set through one name is set on the other.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract
class GridItemBindingBase extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final LinearLayout firstContainer;
    @androidx.annotation.NonNull
    public final LinearLayout secondContainer;
    @androidx.annotation.NonNull
    public final LinearLayout thirdContainer;
    @androidx.annotation.NonNull
    public final LinearLayout fourthContainer;
    @androidx.annotation.NonNull
    public final LinearLayout fifthContainer;
    @androidx.annotation.NonNull
    public final TextView firstText;
    @androidx.annotation.NonNull
    public final TextView secondText;
    @androidx.annotation.NonNull
    public final TextView thirdText;

    public GridItemBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root
        , LinearLayout firstContainer
        , LinearLayout secondContainer
        , LinearLayout thirdContainer
        , LinearLayout fourthContainer
        , LinearLayout fifthContainer
        , TextView firstText
        , TextView secondText
        , TextView thirdText
        ) {
        // The 0 tells ViewDataBinding that this binding tracks no observable local fields.
        super(bindingComponent, root, 0);
this.firstContainer = firstContainer;
this.secondContainer = secondContainer;
this.thirdContainer = thirdContainer;
this.fourthContainer = fourthContainer;
this.fifthContainer = fifthContainer;
this.firstText = firstText;
this.secondText = secondText;
this.thirdText = thirdText;
// Aliases, not copies: menuBlock, menuDelete, menuRole and menuViewProfile are firstContainer to
// fourthContainer, while fifthContainer and the three text views get no menu name.
this.menuBlock = firstContainer;
this.menuDelete = secondContainer;
this.menuRole = thirdContainer;
this.menuViewProfile = fourthContainer;
    }

    /** The member menu's rows under the names its handler reads. */
    public final LinearLayout menuBlock;
    public final LinearLayout menuDelete;
    public final LinearLayout menuRole;
    public final LinearLayout menuViewProfile;
}
