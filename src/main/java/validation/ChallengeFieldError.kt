package validation

/**
 * The field of a new reading challenge the server refused: its name, its goal or its label.
 */
enum class ChallengeFieldError {
    Name,
    Goal,
    Label,
}
