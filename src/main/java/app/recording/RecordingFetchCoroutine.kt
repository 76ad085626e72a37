/*
 * Runs the volume action on the main dispatcher and then the dispatch lambda, sending any
 * exception to both the reporter and the list view model's error handler.
 */
package app.recording

import app.dispatch7.LambdaDispatch
import app.viewmodel.ListViewModel
import com.fenmevik.karaoke.data.common.DispatchLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecordingFetchCoroutine(val lambdaDispatch: LambdaDispatch,val reporter: DispatchLambda,val viewModel: RecordingListViewModel,val id: Int,val text: String,val type: Int)  {
    suspend fun invoke(){
        try{
            withContext(Dispatchers.Main, DecreaseVolumeAction(viewModel, id, text, type, null, 2));
            // Reached only if the main-thread step returned without throwing.
            lambdaDispatch.invoke()
        }
        catch(e:Exception){
                    reporter.invoke(e)
                    ListViewModel.handleError(viewModel, e)
        }
    }
}
