package app.mapping

import app.datasource.AccountInfoModel
import app.datasource.BookEntity
import app.datasource.BookEntryModel
import app.datasource.CarrerPlanSectionModel
import app.datasource.SearchSectionsModel
import app.model.BadgeModel
import app.model.RecordPreviewModel
import careerplan.SkillDetail
import gamification.Badge
import history.UserHistoryPage
import models.Loan
import results.SearchResult
import rss.RssItems
import vu.GetUserPictureResponse

/** The member's picture reply, for the member [userId]. */
fun GetUserPictureResponse.toAccountInfo(userId: String): AccountInfoModel = AccountInfoModel(
    userId,
    color.orEmpty(),
    pictureUrl.orEmpty(),
    content.orEmpty(),
)

/** A badge of the gamification reply; the PNG icon is preferred to the SVG one. */
fun Badge.toBadgeModel(): BadgeModel = BadgeModel(
    id,
    category.orEmpty(),
    title.orEmpty(),
    description.orEmpty(),
    iconPng ?: iconSvg.orEmpty(),
    goal,
    progress,
    timesWon,
)

/** An item of the RSS feed [rssFeedUrl] as a record preview. */
fun RssItems.RssItem.toRecordPreviewModel(rssFeedUrl: String): RecordPreviewModel = RecordPreviewModel(
    id.orEmpty(),
    rhid.orEmpty(),
    title.orEmpty(),
    date.orEmpty(),
    description.orEmpty(),
    link.orEmpty(),
    url.orEmpty(),
    rssFeedUrl,
)

/** A loan of the server's reply (a renewal or the member's loans) as the app keeps it. */
fun Loan.toBookEntity(): BookEntity = BookEntity(
    id,
    recordId.orEmpty(),
    title.orEmpty(),
    author.orEmpty(),
    cover.orEmpty(),
    format.orEmpty(),
    issueDate.orEmpty(),
    startDate.orEmpty(),
    endDate.orEmpty(),
    renewals,
    renewable,
    status.orEmpty(),
    rhid.orEmpty(),
)

/** The titles of a page of the member's checkout history. */
fun UserHistoryPage.toBookEntryList(): List<BookEntryModel> = content.map {
    BookEntryModel(
        it.recordId.orEmpty(),
        it.title.orEmpty(),
        it.author.orEmpty(),
        it.cover.orEmpty(),
        it.format.orEmpty(),
        it.startDate.orEmpty(),
        it.endDate.orEmpty(),
    )
}

/** A page of records found by a filter: the total and this page's ids. */
fun SearchResult.toSectionsModel(): SearchSectionsModel = SearchSectionsModel(
    total,
    offset,
    limit,
    recordIds,
)

/** A skill of the career plan with the titles that make it up. */
fun SkillDetail.toCatalogModel(): CarrerPlanSectionModel = CarrerPlanSectionModel(
    id.orEmpty(),
    title.orEmpty(),
    description.orEmpty(),
    records,
)
