/*
 * Abstract data-binding holder for a gift package card that keeps two cards, a content layout, an
 * option list and a price text as final fields, plus a mutable giftPackage model slot.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.fenmevik.karaoke.data.model.LixiGiftPackage;

public abstract class AbstractGiftPackageBinding extends ViewDataBinding
{
	public final MaterialCardView firstCard;

	public final ConstraintLayout contentLayout;

	public final MaterialCardView secondCard;

	public final RecyclerView optionList;

	public final TextView priceText;

	/**
	 * Not set by the constructor, so it stays null until assigned.
	 */
	public LixiGiftPackage giftPackage;

	public AbstractGiftPackageBinding(DataBindingComponent component, View v, MaterialCardView firstCard, ConstraintLayout contentLayout, MaterialCardView secondCard, RecyclerView optionList, TextView priceText)
	{
		// Zero observed local fields, so nothing here registers for change callbacks.
		super(component, v, 0);
		this.firstCard = firstCard;
		this.contentLayout = contentLayout;
		this.secondCard = secondCard;
		this.optionList = optionList;
		this.priceText = priceText;
	}
}
