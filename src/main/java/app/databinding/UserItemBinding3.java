package app.databinding;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
/**
 * Binding for item_user_new_conversation.xml under the name the mapper creates it by: the people-picker row that
 * UserItemBindingImpl binds (avatar, name, row and check mark), which UserSelectAdapter reads as a UserItemBinding2.
 */
public class UserItemBinding3 extends UserItemBindingImpl {
    public UserItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
