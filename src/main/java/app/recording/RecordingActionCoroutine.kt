/*
 * Runs one pin or block request for a recording as a suspend lambda over a coroutine scope,
 * choosing the branch from the action code. Pinning reports its outcome through the list view
 * model's sort flag, while blocking sends only its failures to the view model's error handler.
 */
package app.recording

import app.binding.view.logMessage
import app.profile.actions.RecordingViewModel
import app.viewmodel.BaseViewModel

class RecordingActionCoroutine(val viewModel: BaseViewModel,val id: Int,val state: Int,val action: Int) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The launchable form: [action] comes last, after the (unused) continuation slot. */
    constructor(viewModel: BaseViewModel, id: Int, state: Int, completion: kotlin.coroutines.Continuation<*>?, action: Int) :
        this(viewModel, id, state, action)

    /**
     * The scope is ignored, so both call forms run the same body.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend fun invoke(){
            // action 0 pins through the list view model, any other value blocks
            if(action == 0){
              // The cast sits outside the try, so a view model of another type throws here instead
              // of setting the flag to false.
              val listViewModel = viewModel as RecordingListViewModel;
              val sortData = listViewModel.sortLiveData;
              try{
                  val response = listViewModel.recordingRepository.pin(id, state);
                  // Only status 200 counts as success, and any other status is handled like an
                  // exception.
                  if(response.status == 200) {
                      sortData.value = true;
                      logMessage(response.message.orEmpty());
                  }
                  else{
                      sortData.value = false;
                  }
              }
             catch(e:Exception){
                 sortData.value = false;
             }
            }
            else{
                  val recordingViewModel = viewModel as RecordingViewModel;
                  try{
                      (recordingViewModel.userRepository as app.provider2.UserApiProvider).api.block(id, state).results
                  }
                  catch(e:Exception){
                      recordingViewModel.handleError(e);
                  }
            }
    }
}
