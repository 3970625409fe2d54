package app.usecases.main

import app.config.CheckoutsRepository

/** The rankings screen's work with the member's checkouts (its definition hands it the repository). */
class RankingUseCase(private val checkoutsRepository: CheckoutsRepository)
