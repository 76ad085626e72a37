/*
 * Click action for a user card in MentionDelegate: it reads the card's bound user when it runs and
 * passes that user to the delegate's item callback. It does nothing when the card has no user.
 */
package ui.mention;

import app.databinding.UserCardBinding;

import com.fenmevik.karaoke.data.model.User;

import kotlin.Unit;

public final class MentionSelectTask implements kotlin.jvm.functions.Function0 {

    /**
     * 0 is used for the card root and 1 for the item layout.
     */
    public final int kind;

    public final UserCardBinding binding;

    public final MentionDelegate delegate;

    public MentionSelectTask(UserCardBinding userCardBinding, MentionDelegate mentionDelegate, int kind) {
        this.kind = kind;
        this.binding = userCardBinding;
        this.delegate = mentionDelegate;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The user is read at click time, so a rebound card reports its current user.
                User user = this.binding.mUser;
                if (user != null) {
                    this.delegate.itemClickListener.invoke(user);
                    break;
                }
                break;
            default:
                User user2 = this.binding.mUser;
                if (user2 != null) {
                    this.delegate.itemClickListener.invoke(user2);
                    break;
                }
                break;
        }
        // Returns Unit to match the Kotlin Function0 contract.
        return Unit.INSTANCE;
    }
}
