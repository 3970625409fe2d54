package config

/** The configuration's user type is the library's customer type. */
typealias UserType = models.CustomerType
