/*
 * Registers fourteen DAO bindings, one per interface, into the Koin module it is given. Koin looks
 * each one up by the type argument, not by the provider's name, so get<ReadingDao>() reaches
 * BookInfoDaoProvider and get<MultimediaDao>() reaches QuanerelLoanDaoProvider.
 */
package app.di

import bookmarks.BookmarkDao
import data.BookDao
import data.FavoriteDao
import data.HoldDao
import data.RecommendedDao
import data.StatisticsDao
import lastused.LastUsedDao
import multimedia.MultimediaDao
import org.koin.core.module.Module
import purchase.SuggestPurchaseDao
import reader.AnnotationDao
import reader.MediaInfoDao
import reader.ReadingDao
import readersettings.ReaderSettingDao
import stream.StreamDao

/**
 * The data layer's module declaration: every DAO of the app's Room database (AppDatabase, bound in
 * CoreModuleDefinitions) is a single, taken from the database by its provider.
 */
internal object DataModuleDefinitions : Function1<Module, Unit> {

    /**
     * Runs as the module's declaration, the same way PendingDataDefinitions is passed to
     * module(moduleDeclaration = ...). It only records the definitions, and nothing is built until
     * a lookup asks for a type.
     */
    override fun invoke(koinModule: Module) {
        with(koinModule) {
            single<AnnotationDao>(definition = AnnotationDaoProvider)
            single<BookDao>(definition = BookDaoProvider)
            single<ReadingDao>(definition = BookInfoDaoProvider)
            single<StreamDao>(definition = BookStreamDaoProvider)
            single<BookmarkDao>(definition = BookmarkDaoProvider)
            single<FavoriteDao>(definition = FavoritesDaoProvider)
            single<HoldDao>(definition = HoldsDaoProvider)
            single<LastUsedDao>(definition = LastReadingDaoProvider)
            single<MediaInfoDao>(definition = MediaInfoDaoProvider)
            // The provider's name and the bound type differ here, so rename or move them together.
            single<MultimediaDao>(definition = QuanerelLoanDaoProvider)
            single<ReaderSettingDao>(definition = ReaderSettingDaoProvider)
            single<RecommendedDao>(definition = RecommendedDaoProvider)
            single<StatisticsDao>(definition = StatisticsDaoProvider)
            single<SuggestPurchaseDao>(definition = SuggestPurchaseUserDaoProvider)
        }
    }
}
