/*
 * Renders the explore screen as a list of sections, where each Explore item becomes a row holding
 * its own nested RecyclerView. bindItem reads the item's layout type and builds one of four row
 * kinds: a horizontal recording strip, a strip of suggested users, a recording grid or a vertical
 * duet list. Each kind gets its own inner adapter and an observer on the view-model LiveData that
 * the item's category selects. Observers live as long as viewLifecycleOwner, so rowObservers
 * records how to detach each one, and bindItem detaches a recycled row's previous observer before
 * attaching a new one. Clicks inside rows reach the listener fields through ExploreClickHandler.
 */
package app.explore;

import app.chat.ActionDispatcher;
import app.chat.ChatDiffCallback;
import app.chat.DelegatingObserver2;
import app.chat.DispatchAction;
import app.binding.view.AppUtilsKt;
import app.binding.view.ViewBindings;
import app.databinding.ExploreListBinding;
import app.duet.DuetAdapter;
import app.enums.RecordingCategory;
import app.enums.RecordingLayout;
import app.karaoke.songlist.ScrollInterceptListener;
import app.listener.DefaultListener;
import app.user.list.SuggestionUserAdapter;
import app.viewmodel.BindingListAdapter;
import app.viewmodel.BindingViewHolder;

import android.app.Activity;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Explore;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import androidx.lifecycle.ViewModelKt;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ExploreAdapter extends BindingListAdapter {
    public final Activity activity;
    /**
     * ExploreClickHandler calls these listeners with the clicked Recording or User. They are read
     * at click time, not at bind time.
     */
    public final Function1 followClickListener;
    public final Function1 userClickListener;
    public final Function1 viewAllClickListener;
    /**
     * Source of every LiveData the rows observe, and the target of the fetch and load calls that
     * bindItem makes on every bind.
     */
    public final ExploreRecordingViewModel viewModel;
    /**
     * Owner passed to every LiveData.observe call. An observer stays registered until this owner
     * is destroyed unless rowObservers removes it first.
     */
    public final LifecycleOwner viewLifecycleOwner;
    public final Function1 recordingClickListener;

    public float x;
    public float y;
    public final int limit;

    /**
     * Records the outer RecyclerView once the adapter is attached; it is null before that.
     */
    public RecyclerView recyclerView;

    /**
     * Keyed by row binding; each value detaches the one observer last registered for that row.
     * bindItem removes and runs the entry before registering a new one, so a recycled binding
     * stops feeding a section it no longer shows.
     */
    private final Map<ExploreListBinding, Runnable> rowObservers = new HashMap<>();
    /**
     * One instance shared by every row's inner list. bindItem removes it before adding it, so each
     * list holds it once however often the row is rebound.
     */
    private final ScrollInterceptListener scrollInterceptListener = new ScrollInterceptListener(this, 4);

    /**
     * Registers the observer against viewLifecycleOwner and stores a runnable that undoes exactly
     * that registration. A LiveData that already holds a value delivers it to a new observer once
     * the owner is active, so a row can fill at once from cached data. put replaces any earlier
     * entry for the binding, so the caller must run the old entry first, as bindItem does.
     */
    private void observeFor(ExploreListBinding binding, LiveData liveData, Observer observer) {
        liveData.observe(viewLifecycleOwner, observer);
        rowObservers.put(binding, () -> liveData.removeObserver(observer));
    }

    @Override
    public final int getItemLayoutId() {
        // Layout inflated for every outer row; its binding is the ExploreListBinding that bindItem
        // casts to.
        return R.layout.item_explore;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder is expected to be a BindingViewHolder; any other holder type makes this
        // cast throw ClassCastException.
        bindItem((BindingViewHolder) holder, position);
    }

    @Override
    public final void bindItem(BindingViewHolder holder, int position) {
        // The superclass binding runs before the row-specific setup below.
        super.bindItem(holder, position);
        Explore item = (Explore) getItem(position);
        // A null item at this position throws here, before any observer is touched.
        Intrinsics.checkNotNull(item);
        ExploreListBinding binding = (ExploreListBinding) holder.binding;
        // The observer from this row's previous bind is detached first. Without this, a recycled
        // row would get updates from both its old and new sections, and the old inner adapter
        // would stay referenced.
        Runnable previousObserver = rowObservers.remove(binding);
        if (previousObserver != null) previousObserver.run();
        int type2 = item.getLayout_type();
        int type = RecordingLayout.RECORDING_HORIZONTAL.getType();
        // Horizontal recording strip. A one-span GridLayoutManager with orientation 0
        // (RecyclerView.HORIZONTAL) lays the recordings out as a single sideways-scrolling row,
        // and clicks go through ExploreClickHandler variant 0 to recordingClickListener.
        if (type2 == type) {
            // The fetch is requested on every bind, not only the first, with the item's category
            // and a layout-specific second argument.
            viewModel.fetchTrending(item.getType(), 0);
            TrendingRecordingAdapter trendingRecordingAdapter2 = new TrendingRecordingAdapter(
                    new ExploreClickHandler(this, 0));

            binding.list.setAdapter(trendingRecordingAdapter2);
            binding.list.setLayoutManager(new GridLayoutManager(binding.list.getContext(), 1, 0, false));
            // The category picks both the LiveData and the observer variant; for example, FIVE
            // observes recordingsFive with variant 11. All variants used here (1 and 7 to 15) make
            // ExploreSectionObserver scroll the strip back to position 0 after each new list. A
            // category matching none of the ten registers no observer, so nothing fills the list
            // or touches the progress bar for that row.
            int mType = item.getType();
            if(mType == RecordingCategory.ONE.getType()){
                LiveData recordingsOne = viewModel.recordingsOne;

                Function1 o = new ExploreSectionObserver(trendingRecordingAdapter2, binding, 1);
                // The function is wrapped so it can be registered as a LiveData Observer; every
                // recording and duet row uses the same wrapping.
                Observer o1 = new DelegatingObserver2(12, o);
                observeFor(binding, recordingsOne, o1);
            }else if(mType == RecordingCategory.TWO.getType()){
                LiveData recordingsTwo = viewModel.recordingsTwo;

                Function1  o = new ExploreSectionObserver(trendingRecordingAdapter2, binding, 8);
                Observer  o1 = new DelegatingObserver2(12, o);
                observeFor(binding, recordingsTwo, o1);
            }else if(mType == RecordingCategory.THREE.getType()){
                LiveData recordingsThree = viewModel.recordingsThree;

                Function1  o = new ExploreSectionObserver(trendingRecordingAdapter2, binding, 9);
                Observer  o1 = new DelegatingObserver2(12, o);
                observeFor(binding, recordingsThree, o1);
            }else if(mType == RecordingCategory.FOUR.getType()){
                LiveData recordingsFour = viewModel.recordingsFour;

                Function1  o = new ExploreSectionObserver(trendingRecordingAdapter2, binding, 10);
                Observer  o1 = new DelegatingObserver2(12, o);
                observeFor(binding, recordingsFour, o1);
            }else if(mType == RecordingCategory.FIVE.getType()){
                LiveData recordingsFive = viewModel.recordingsFive;

                Function1  o = new ExploreSectionObserver(trendingRecordingAdapter2, binding, 11);
                Observer  o1 = new DelegatingObserver2(12, o);
                observeFor(binding, recordingsFive, o1);
            }else if(mType == RecordingCategory.SIX.getType()){
                LiveData recordingsSix = viewModel.recordingsSix;

                Function1  o = new ExploreSectionObserver(trendingRecordingAdapter2, binding, 12);
                Observer  o1 = new DelegatingObserver2(12, o);
                observeFor(binding, recordingsSix, o1);
            }else if(mType == RecordingCategory.SEVEN.getType()){
                LiveData recordingsSeven = viewModel.recordingsSeven;

                Function1  o = new ExploreSectionObserver(trendingRecordingAdapter2, binding, 13);
                Observer  o1 = new DelegatingObserver2(12, o);
                observeFor(binding, recordingsSeven, o1);
            }else if(mType == RecordingCategory.EIGHT.getType()){
                LiveData recordingsEight = viewModel.recordingsEight;

                Function1  o = new ExploreSectionObserver(trendingRecordingAdapter2, binding, 14);
                Observer  o1 = new DelegatingObserver2(12, o);
                observeFor(binding, recordingsEight, o1);
            }else if(mType == RecordingCategory.NINE.getType()){
                LiveData recordingsNine = viewModel.recordingsNine;

                Function1  o = new ExploreSectionObserver(trendingRecordingAdapter2, binding, 15);
                Observer  o1 = new DelegatingObserver2(12, o);
                observeFor(binding, recordingsNine, o1);
            }else if(mType == RecordingCategory.TEN.getType()){
                LiveData recordingsTen = viewModel.recordingsTen;

                Function1  o = new ExploreSectionObserver(trendingRecordingAdapter2, binding, 7);
                Observer  o1 = new DelegatingObserver2(12, o);
                observeFor(binding, recordingsTen, o1);
            }
        } else {
            int type4 = RecordingLayout.USER_HORIZONTAL.getType();
            ExploreRecordingViewModel viewModel = this.viewModel;
            // Suggested-users strip. The load runs in the view model's coroutine scope, so it is
            // cancelled with the view model rather than with this row, and each bind of such a row
            // starts another load.
            if (type2 == type4) {
                BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ExploreLoaderKt.loadSuggestionUsers(this.viewModel, continuation));
                // Variant 2 forwards a tapped user to userClickListener, and variant 3 forwards
                // the follow action to followClickListener.
                SuggestionUserAdapter suggestionUserAdapter = new SuggestionUserAdapter(
                        new ExploreClickHandler(this, 2), new ExploreClickHandler(this, 3));
                binding.list.setAdapter(suggestionUserAdapter);
                binding.list.setLayoutManager(new GridLayoutManager(binding.list.getContext(), 1, 0, false));

                LiveData suggestedUsers = this.viewModel.suggestedUsers;

                // Unlike the recording rows, the suggested users are observed through an
                // ActionDispatcher, which receives the inner adapter and this row's binding.
                ActionDispatcher  o = new ActionDispatcher( suggestionUserAdapter, 9, binding);
                Observer  o1 = new DelegatingObserver2(12, o);
                observeFor(binding, suggestedUsers, o1);
            } else if (type2 == RecordingLayout.RECORDING_GRID.getType()) {
                viewModel.fetchTrending(item.getType(), 6);

                // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE.
                int i = activity.getResources().getConfiguration().orientation;
                Activity activity = this.activity;
                // Three columns in landscape, two otherwise
                int w = i == 2 ? 3 : 2;
                // Cell width is the screen width divided by the column count, using integer
                // division, minus 42. For a 1080-pixel portrait screen this gives 1080 / 2 - 42 =
                // 498. For a 2340-pixel landscape screen it gives 2340 / 3 - 42 = 738.
                int w2 = AppUtilsKt.screenWidth(activity) / w - 42;
                TrendingRecordingAdapter trendingRecordingAdapter2 = new TrendingRecordingAdapter(new ExploreClickHandler(this, 4));
                binding.list.setAdapter(trendingRecordingAdapter2);
                binding.list.setLayoutManager(new GridLayoutManager(binding.list.getContext(), w));
                // The sizes are set before observeFor runs, so they are in place before the
                // LiveData can deliver its first list.
                trendingRecordingAdapter2.itemWidth = w2;
                // Height is width / 0.76 truncated to int, giving a cell taller than it is wide:
                // 498 gives 655 and 738 gives 971.
                trendingRecordingAdapter2.itemHeight = (int) (w2 / 0.76);

                // No grid variant (16 to 19, and 0 and 2 to 6) scrolls the list after an update.
                // Variant 19 is handled by ExploreSectionObserver's default branch.
                int mType = item.getType();
                if(mType == RecordingCategory.ONE.getType()){
                    LiveData recordingsOne = viewModel.recordingsOne;

                    Function1  o = new ExploreSectionObserver(trendingRecordingAdapter2, binding, 16);
                    Observer  o1 = new DelegatingObserver2(12, o);
                    observeFor(binding, recordingsOne, o1);
                }else if(mType == RecordingCategory.TWO.getType()){
                    LiveData recordingsTwo = viewModel.recordingsTwo;

                    Function1  o = new ExploreSectionObserver(trendingRecordingAdapter2, binding, 17);
                    Observer  o1 = new DelegatingObserver2(12, o);
                    observeFor(binding, recordingsTwo, o1);
                }else if(mType == RecordingCategory.THREE.getType()){
                    LiveData recordingsThree = viewModel.recordingsThree;

                    Function1  o = new ExploreSectionObserver(trendingRecordingAdapter2, binding, 18);
                    Observer  o1 = new DelegatingObserver2(12, o);
                    observeFor(binding, recordingsThree, o1);
                }else if(mType == RecordingCategory.FOUR.getType()){
                    LiveData recordingsFour = viewModel.recordingsFour;

                    Function1  o = new ExploreSectionObserver(trendingRecordingAdapter2, binding, 19);
                    Observer  o1 = new DelegatingObserver2(12, o);
                    observeFor(binding, recordingsFour, o1);
                }else if(mType == RecordingCategory.FIVE.getType()){
                    LiveData recordingsFive = viewModel.recordingsFive;

                    Function1  o = new ExploreSectionObserver(trendingRecordingAdapter2, binding, 0);
                    Observer  o1 = new DelegatingObserver2(12, o);
                    observeFor(binding, recordingsFive, o1);
                }else if(mType == RecordingCategory.SIX.getType()){
                    LiveData recordingsSix = viewModel.recordingsSix;

                    Function1  o = new ExploreSectionObserver(trendingRecordingAdapter2, binding, 2);
                    Observer  o1 = new DelegatingObserver2(12, o);
                    observeFor(binding, recordingsSix, o1);
                }else if(mType == RecordingCategory.SEVEN.getType()){
                    LiveData recordingsSeven = viewModel.recordingsSeven;

                    Function1  o = new ExploreSectionObserver(trendingRecordingAdapter2, binding, 3);
                    Observer  o1 = new DelegatingObserver2(12, o);
                    observeFor(binding, recordingsSeven, o1);
                }else if(mType == RecordingCategory.EIGHT.getType()){
                    LiveData recordingsEight = viewModel.recordingsEight;

                    Function1  o = new ExploreSectionObserver(trendingRecordingAdapter2, binding, 4);
                    Observer  o1 = new DelegatingObserver2(12, o);
                    observeFor(binding, recordingsEight, o1);
                }else if(mType == RecordingCategory.NINE.getType()){
                    LiveData recordingsNine = viewModel.recordingsNine;

                    Function1  o = new ExploreSectionObserver(trendingRecordingAdapter2, binding, 5);
                    Observer  o1 = new DelegatingObserver2(12, o);
                    observeFor(binding, recordingsNine, o1);
                }else if(mType == RecordingCategory.TEN.getType()){
                    LiveData recordingsTen = viewModel.recordingsTen;

                    Function1  o = new ExploreSectionObserver(trendingRecordingAdapter2, binding, 6);
                    Observer  o1 = new DelegatingObserver2(12, o);
                    observeFor(binding, recordingsTen, o1);
                }
            } else if (type2 == RecordingLayout.RECORDING_DUET.getType()) {
                viewModel.fetchTrending(item.getType(), 5);

                DuetAdapter duetAdapter = new DuetAdapter(new ExploreClickHandler(this, 1));
                binding.list.setAdapter(duetAdapter);
                // Orientation 1 (RecyclerView.VERTICAL) stacks the duet items. Clicks go through
                // ExploreClickHandler variant 1 to recordingClickListener.
                binding.list.setLayoutManager(new LinearLayoutManager(binding.list.getContext(), 1, false));

                // Categories ONE to TEN map to DuetSectionObserver variants 0 to 9, all of which
                // behave the same.
                int mType = item.getType();
                if(mType == RecordingCategory.ONE.getType()){
                    LiveData recordingsOne = viewModel.recordingsOne;

                    Function1  o = new DuetSectionObserver(duetAdapter, binding, 0);
                    Observer  o1 = new DelegatingObserver2(12, o);
                    observeFor(binding, recordingsOne, o1);
                }else if(mType == RecordingCategory.TWO.getType()){
                    LiveData recordingsTwo = viewModel.recordingsTwo;

                    Function1  o = new DuetSectionObserver(duetAdapter, binding, 1);
                    Observer  o1 = new DelegatingObserver2(12, o);
                    observeFor(binding, recordingsTwo, o1);
                }else if(mType == RecordingCategory.THREE.getType()){
                    LiveData recordingsThree = viewModel.recordingsThree;

                    Function1  o = new DuetSectionObserver(duetAdapter, binding, 2);
                    Observer  o1 = new DelegatingObserver2(12, o);
                    observeFor(binding, recordingsThree, o1);
                }else if(mType == RecordingCategory.FOUR.getType()){
                    LiveData recordingsFour = viewModel.recordingsFour;

                    Function1  o = new DuetSectionObserver(duetAdapter, binding, 3);
                    Observer  o1 = new DelegatingObserver2(12, o);
                    observeFor(binding, recordingsFour, o1);
                }else if(mType == RecordingCategory.FIVE.getType()){
                    LiveData recordingsFive = viewModel.recordingsFive;

                    Function1  o = new DuetSectionObserver(duetAdapter, binding, 4);
                    Observer  o1 = new DelegatingObserver2(12, o);
                    observeFor(binding, recordingsFive, o1);
                }else if(mType == RecordingCategory.SIX.getType()){
                    LiveData recordingsSix = viewModel.recordingsSix;

                    Function1  o = new DuetSectionObserver(duetAdapter, binding, 5);
                    Observer  o1 = new DelegatingObserver2(12, o);
                    observeFor(binding, recordingsSix, o1);
                }else if(mType == RecordingCategory.SEVEN.getType()){
                    LiveData recordingsSeven = viewModel.recordingsSeven;

                    Function1  o = new DuetSectionObserver(duetAdapter, binding, 6);
                    Observer  o1 = new DelegatingObserver2(12, o);
                    observeFor(binding, recordingsSeven, o1);
                }else if(mType == RecordingCategory.EIGHT.getType()){
                    LiveData recordingsEight = viewModel.recordingsEight;

                    Function1  o = new DuetSectionObserver(duetAdapter, binding, 7);
                    Observer  o1 = new DelegatingObserver2(12, o);
                    observeFor(binding, recordingsEight, o1);
                }else if(mType == RecordingCategory.NINE.getType()){
                    LiveData recordingsNine = viewModel.recordingsNine;

                    Function1  o = new DuetSectionObserver(duetAdapter, binding, 8);
                    Observer  o1 = new DelegatingObserver2(12, o);
                    observeFor(binding, recordingsNine, o1);
                }else if(mType == RecordingCategory.TEN.getType()){
                    LiveData recordingsTen = viewModel.recordingsTen;

                    Function1  o = new DuetSectionObserver(duetAdapter, binding, 9);
                    Observer  o1 = new DelegatingObserver2(12, o);
                    observeFor(binding, recordingsTen, o1);
                }
            }
        }

        // Runs for every layout type. A layout type outside the four above keeps whatever inner
        // adapter and layout manager the recycled row already had, with its old observer already
        // detached.
        LinearLayout linearLayout = binding.btnViewAll;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "btnViewAll");
        // The click action is rebuilt with this bind's item, so a recycled row acts on the section
        // it now shows.
        ViewBindings.setOnClickAction(linearLayout, new DispatchAction(this, 19, item));

        // RecyclerView keeps item touch listeners in a list and accepts duplicates. Removing first
        // leaves exactly one registration after repeated binds.
        binding.list.removeOnItemTouchListener(scrollInterceptListener);
        binding.list.addOnItemTouchListener(scrollInterceptListener);
    }

    // Bits 8, 16, 32 and 64 of the mask select the default listener for the matching argument
    public ExploreAdapter(Activity activity, ExploreRecordingViewModel exploreRecordingViewModel, LifecycleOwner lifecycleOwner, Function1 function1, Function1 function12, Function1 function13, Function1 function14, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Only bits 8 to 64 are read, so the activity, view model and owner must always be passed.
        // For example, a mask of 40 (8 + 32) substitutes DefaultListener instances for the user
        // and view-all listeners and keeps the recording and follow listeners as given. The marker
        // argument is not read.
        this(activity, exploreRecordingViewModel, lifecycleOwner, (i & 8) != 0 ? new DefaultListener(10) : function1, (i & 16) != 0 ? new DefaultListener(11) : function12, (i & 32) != 0 ? new DefaultListener(12) : function13, (i & 64) != 0 ? new DefaultListener(13) : function14);
    }

    public ExploreAdapter(Activity activity, ExploreRecordingViewModel exploreRecordingViewModel, LifecycleOwner lifecycleOwner, Function1 function1, Function1 function12, Function1 function13, Function1 function14) {
        // Each following check throws, naming the parameter, if it is null, so none of these
        // fields is ever assigned null.
        super(new ChatDiffCallback(22));
        Intrinsics.checkNotNullParameter(activity, "activity");

        Intrinsics.checkNotNullParameter(exploreRecordingViewModel, "viewModel");

        Intrinsics.checkNotNullParameter(lifecycleOwner, "viewLifecycleOwner");

        Intrinsics.checkNotNullParameter(function1, "userClickListener");
        Intrinsics.checkNotNullParameter(function12, "recordingClickListener");
        Intrinsics.checkNotNullParameter(function13, "viewAllClickListener");
        Intrinsics.checkNotNullParameter(function14, "followClickListener");
        this.activity = activity;
        this.viewModel = exploreRecordingViewModel;
        this.viewLifecycleOwner = lifecycleOwner;
        // ExploreClickHandler depends on this mapping: function1 becomes userClickListener,
        // function12 recordingClickListener, function13 viewAllClickListener and function14
        // followClickListener.
        this.userClickListener = function1;
        this.recordingClickListener = function12;
        this.viewAllClickListener = function13;
        this.followClickListener = function14;
        // limit is fixed at 10; x and y are not set here and start at 0.
        this.limit = 10;
    }
}
