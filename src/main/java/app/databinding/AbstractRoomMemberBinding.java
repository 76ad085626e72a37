/*
 * Abstract data-binding holder for a room member row: the name, avatar, level, score, rank, join
 * and status views and a badge icon are final, while the invite button and the RoomMember model
 * are mutable fields the constructor leaves null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.data.model.RoomMember;

public abstract class AbstractRoomMemberBinding extends ViewDataBinding
{
	public final TextView nameText;

	public final ImageView avatarImage;

	public final TextView levelText;

	public final TextView scoreText;

	public final TextView rankText;

	public final TextView joinText;

	public final TextView statusText;

	public final AppCompatImageView badgeIcon;
	/** The invite button (id btnInvite); set by the bindings whose layout has one. */
	public TextView btnInvite;

	/**
	 * Null until assigned; nothing in this class reads it or triggers a rebind when it changes.
	 */
	public RoomMember roomMember;

	public AbstractRoomMemberBinding(DataBindingComponent component, View v, TextView nameText, ImageView avatarImage, TextView levelText, TextView scoreText, TextView rankText, TextView joinText, TextView statusText, AppCompatImageView badgeIcon)
	{
		// Zero observed local fields are reserved in the base binding.
		super(component, v, 0);
		this.nameText = nameText;
		this.avatarImage = avatarImage;
		this.levelText = levelText;
		this.scoreText = scoreText;
		this.rankText = rankText;
		this.joinText = joinText;
		this.statusText = statusText;
		this.badgeIcon = badgeIcon;
	}
}
