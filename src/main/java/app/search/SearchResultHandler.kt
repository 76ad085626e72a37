/*
 * Applies search-screen results to SearchActivity's views, with mode fixing both the expected
 * argument type and the action. A chosen keyword is submitted as the query; suggestion lists
 * either fill the suggestion adapter or give way to the header; keyword lists and stored keyword
 * entities become capitalized tags in two separate tag groups.
 */
package app.search

import app.binding.view.makeInvisible
import app.binding.view.makeVisible
import app.entity.KeywordEntity
import com.fenmevik.karaoke.data.model.Keyword
import com.fenmevik.karaoke.ui.screen.search.SearchActivity
import java.util.Locale

/**
 * Callback for the search screen; [mode] selects which result it handles.
 */
class SearchResultHandler(
    val activity: SearchActivity,
    val mode: Int
) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        when (mode) {

            0 -> {
                val keyword = p0 as Keyword
                // The true flag submits the query; if searchView is null, nothing is submitted,
                // but both views are still hidden.
                activity.searchView?.setQuery(keyword.name, true)
                activity.viewBinding.recyclerView.makeInvisible()
                activity.viewBinding.headerLayout.makeInvisible()
            }

            1 -> {
                val keywords = p0 as ArrayList<Keyword>?
                val query = activity.currentQuery
                val suggestAdapter = activity.suggestAdapter

                // Any non-empty query shows the list, even when keywords is null; an empty query
                // clears the adapter and shows the header instead.
                if (query != "") {
                    suggestAdapter.submitList(keywords)
                    activity.viewBinding.recyclerView.makeVisible()
                    activity.viewBinding.headerLayout.makeInvisible()
                } else {
                    suggestAdapter.submitList(null)
                    activity.viewBinding.recyclerView.makeInvisible()
                    activity.viewBinding.headerLayout.makeVisible()
                }
            }

            2 -> {
                val keywords = p0 as MutableList<Keyword>
                // invalidateAll marks every binding expression dirty so the layout is
                // re-evaluated.
                activity.viewBinding.invalidateAll()
            }

            3 -> {
                val keywords = p0 as ArrayList<Keyword>?
                val strings = arrayListOf<String>()

                // A null list still calls setTags, with an empty list.
                if (keywords != null) {
                    for (keyword in keywords) {
                        strings.add(
                            keyword.name.replaceFirstChar { char ->
                                char.uppercase(
                                    Locale.ROOT
                                )
                            }
                        )
                    }
                }
                activity.viewBinding.tagGroup.setTags(strings)
            }

            else -> {
                val keywordEntities = p0 as MutableList<KeywordEntity>?
                val strings = arrayListOf<String>()

                // This branch needs a non-null list; a null one fails at the !! check.
                for (keywordEntity in keywordEntities!!) {
                    strings.add(
                        keywordEntity.name.replaceFirstChar { char ->
                            char.uppercase(
                                Locale.ROOT
                            )
                        }
                    )
                }
                // Entity names go to selectedTagGroup, separate from the tagGroup filled in mode
                // 3.
                activity.viewBinding.selectedTagGroup.setTags(strings)
            }
        }

    }

}
