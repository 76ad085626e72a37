/*
 * Loads recordings for the list view model, picking the repository call from the current filter
 * type and adding filter-specific request parameters. The results, or null, go to the list view
 * model with the position, and failures other than cancellation go to its error handler.
 */
package app.recording

import app.enums.FeedSource
import app.viewmodel.ListViewModel
import kotlin.coroutines.cancellation.CancellationException

class RecordingListLoader(val viewModel: RecordingListViewModel,val position: Int,val params: HashMap<String, Any>)  {
    suspend fun invoke(){
                    try{
            val languageData = viewModel.languageLiveData;
            val priceData = viewModel.priceLiveData;
            val ratingData = viewModel.ratingLiveData;
            val repository = viewModel.recordingRepository;
            var results: List<Any>? = null;
            // With no filter type set, no request is made and null results are shown.
            viewModel.filterTypeLiveData.value?.let{
                if(it == FeedSource.EXPLORE.type){
                                        // The passed map is changed in place, so keys added here
                                        // stay in the caller's map.
                                        params.put("type", viewModel.durationLiveData.value ?: 0);
                                        results = repository.exploresRecordingByCategory(params).results;
                }
                else if(it == FeedSource.DUET_DONE.type ){
                                        // The duet-done call takes the search value, or 0 when it
                                        // is unset, instead of a type entry in the map.
                                        results = repository.recordingDoneByDuet(viewModel.searchLiveData.value ?: 0, params).results;
                }
                else{
                    if(it == FeedSource.MOMENT.type) {
                                                params.put("type", "10");
                                                languageData.value?.let{
                                                    params.put("q", it);
                                                };
                                                // Here it is the filter type again, because the
                                                // language let block has closed.
                                                results = repository.fetchRecordings(it, params).results;
                    }
                    else if(it == FeedSource.DUET_INVITE.type ){
                                                params.put("type", "1");
                                                languageData.value?.let{
                                                    params.put("q", it);
                                                };
                                                results = repository.fetchRecordings(it, params).results;
                    }
                    else if(it  == FeedSource.NEARBY.type){
                        // Nearby needs both coordinates, so if either value is 0.0 (for example
                        // price 0.0 and rating 12.5), no request is made and results stay null.
                        if(priceData.value == 0.0 || ratingData.value == 0.0){
                                                      results = null;
                        }
                        else{
                                                     // The price value is sent as latitude and the rating
                                                     // value as longitude, both as strings.
                                                     params.put("lat", priceData.value.toString())
                                                     params.put("long", ratingData.value.toString())
                                                     results = repository.fetchRecordings(it, params).results;
                        }
                    }
                    else{
                                                 results = repository.fetchRecordings(it, params).results;
                    }
                }
            };
                                 ListViewModel.showResults(viewModel, position, results);
        }
        catch(e:Exception){
            // Cancellation is rethrown so that a cancelled load is not reported as an error.
            if (e is CancellationException) throw e
            e.message
            ListViewModel.handleError(viewModel, e)
        }
    }
}
