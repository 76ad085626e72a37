/*
 * Tells DiffUtil how to compare diamond-package items. Content is compared with equals. Identity
 * is decided by package id for packages, or by both items being custom entries.
 */
package app.lixi;

import com.fenmevik.karaoke.data.model.LixiDiamondPackage;

import androidx.recyclerview.widget.DiffUtil;

public final class PackageDiffCallback extends DiffUtil.ItemCallback {
	/**
	 * A single shared instance, because the callback holds no state.
	 */
	public static final PackageDiffCallback INSTANCE = new PackageDiffCallback();

	@Override
	public final boolean areContentsTheSame(Object o, Object o1) {
		return ((LixiDiamondPackage) o).equals((LixiDiamondPackage) o1);
	}

	// Packages match by id; any two custom entries match.
	@Override
	public final boolean areItemsTheSame(Object o, Object o1) {
		LixiDiamondPackage ldp = (LixiDiamondPackage) o;
		LixiDiamondPackage ldp1 = (LixiDiamondPackage) o1;
		// Mixed subtypes never match. For example, Package id 5 against Custom gives false, and
		// Package 5 against Package 5 gives true.
		if (ldp instanceof LixiDiamondPackage.Package && ldp1 instanceof LixiDiamondPackage.Package
				? ((LixiDiamondPackage.Package) ldp).getId() == ((LixiDiamondPackage.Package) ldp1).getId()
				: ldp instanceof LixiDiamondPackage.Custom && ldp1 instanceof LixiDiamondPackage.Custom) {
			return true;
		}
		return false;
	}
}
