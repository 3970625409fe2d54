package fields;

/**
 * The kinds of sign-up form fields that get their own widget or check; the field's id in the
 * library's registration options names it (e.g. "CORREO_ELECTRONICO"). The four service fields
 * (BIBLIOMETRO ... MALLBARRIOINDEPENDENCIA) ask whether the member uses a library service point.
 */
public enum FieldType {
    CONTRASENNA,
    CORREO_ELECTRONICO,
    CODIGO_POSTAL,
    FECHA_NACIMIENTO,
    SEXO,
    PAIS,
    PAIS_ORIGEN,
    IDENTIFICADOR_EXTERNO,
    ATTACH_FILES,
    BIBLIOMETRO,
    AEROPUERTO,
    SANTIAGO,
    MALLBARRIOINDEPENDENCIA;

    /** The field's id as the registration options and the registration request name it. */
    public String getCode() {
        return name();
    }
}
