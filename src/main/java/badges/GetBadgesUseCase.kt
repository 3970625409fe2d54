/*
 * Fetches the badges straight from the badges service, suspending until it answers.
 */
package badges

import app.model.BadgeModel
import data.BadgesService

class GetBadgesUseCase(private val service: BadgesService) {
    suspend fun execute(): List<BadgeModel> = service.getBadges()
}
