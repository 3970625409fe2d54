package usecase

import app.config.CheckoutsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import model.Chapter
import java.util.SortedMap

/**
 * The chapters of the member's opened loan of [recordId], each with the address of the copy it
 * plays from, in playing order; nothing is emitted when the member holds no opened loan of it.
 */
class GetChaptersUseCase(private val repository: CheckoutsRepository) {
    operator fun invoke(recordId: String): Flow<SortedMap<Chapter, String>> = flow {
        val loan = repository.fetchLoan(recordId) ?: return@flow
        val book = loan.bookInfo ?: return@flow
        val chapters = sortedMapOf<Chapter, String>()
        book.chapters.forEachIndexed { index, chapter ->
            chapters[Chapter(chapter.name, index, chapter.partNumber, chapter.duration, chapter.chapterNumber,
                recordId, loan.id.toString(), book.mediaId)] = book.mediaId
        }
        emit(chapters)
    }.flowOn(Dispatchers.IO)
}
