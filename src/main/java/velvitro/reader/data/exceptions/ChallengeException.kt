package velvitro.reader.data.exceptions

import validation.ChallengeFieldError

/**
 * A challenge the server refused to create because of one of its fields (name, goal, label); the
 * screen marks that field.
 */
class ChallengeException(val field: ChallengeFieldError, message: String? = null) : Exception(message)
