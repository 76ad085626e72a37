package lorlato;

import android.content.ComponentName;

import com.denzcoskun.imageslider.interfaces.ItemClickListener;
import com.fenmevik.karaoke.ui.screen.song.SongbookFragment;

/**
 * One class serving many callback roles. kind records which constructor built it, and target holds
 * the object each role casts to. A method whose role does not match target fails with
 * ClassCastException.
 */
public final class MultiHandler implements ItemClickListener {
    /**
     * Read only by toString, where only kind 2 changes the output.
     */
    public final int kind;
    public final Object target;

    @Override
    public final String toString() {
        switch (this.kind) {
            case 2:
                return "ProviderMetadata{ componentName=" + ((ComponentName) this.target).flattenToShortString() + " }";
            default:
                return super.toString();
        }
    }

    /**
     * Kind 14: a tap on a SongbookFragment banner slide (the slider that CallbackDispatcher case 4
     * fills). The first commit holds no body for this role, so the tap only checks the role
     * (another target fails with ClassCastException, as every role does) and opens nothing.
     */
    @Override
    public final void onItemSelected(int position) {
        SongbookFragment songbookFragment = (SongbookFragment) this.target;
    }

    /**
     * kind and target are taken as given, with no check that they belong together.
     */
    public MultiHandler(Object val, int kind) {
        this.kind = kind;
        this.target = val;
    }

    /**
     * Kind 2: null is rejected here so that toString can call flattenToShortString without a
     * check.
     */
    public MultiHandler(ComponentName componentName) {
        this.kind = 2;
        if (componentName == null) {
            throw new IllegalArgumentException("componentName must not be null");
        }
        this.target = componentName;
    }
}
