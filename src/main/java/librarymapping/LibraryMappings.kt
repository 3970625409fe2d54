/*
 * Copies a remote library record into the sign-in's library model, with missing text fields
 * becoming empty strings.
 */
package librarymapping

import account.ClientLibrary2
import velvitro.reader.logIn.model.models.ClientLibrary
import velvitro.reader.logIn.model.models.SSO

/** A library the app serves, as the library chooser and the sign-in keep it. */
fun ClientLibrary2.toClientLibrary(): ClientLibrary {
    val library = ClientLibrary()
    library.id = id.orEmpty()
    library.clientId = clientId.orEmpty()
    library.name = name.orEmpty()
    library.country = country.orEmpty()
    library.url = url.orEmpty()
    // appsId stays null when it is absent.
    library.appsId = appsId?.toTypedArray()
    library.favicon = favicon.orEmpty()
    library.logo = logo.orEmpty()
    library.logoLicense = logoCarnet.orEmpty()
    // A missing remote SSO block leaves sso null; otherwise a missing type or url becomes an empty
    // string.
    library.sso = sso?.let { remote ->
        SSO().apply {
            setType(remote.type.orEmpty())
            setUrl(remote.url.orEmpty())
        }
    }
    return library
}
