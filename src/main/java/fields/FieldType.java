package fields;

/**
 * The kinds of sign-up form fields that get their own widget or check; the field's id in the
 * library's registration options names it (e.g. "CORREO_ELECTRONICO"). The four service fields
 * (BIBLIOMETRO ... MALLBARRIOINDEPENDENCIA) ask whether the member uses a library service point;
 * the address, school and institution fields (DIRECCION ... CATEGORIA) choose from the values the
 * library lists for them.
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
    MALLBARRIOINDEPENDENCIA,
    SEXO_MINISTERIO_COLOMBIA,
    DIRECCION,
    TIPO_DIRECCION,
    CENTRO,
    ROL,
    POBLACION_MINISTERIO_COLOMBIA,
    CENTRO_MINISTERIO_COLOMBIA,
    PROVINCIA_MINISTERIO_COLOMBIA,
    REGION_DIBAM,
    ESCOLARIDAD_DIBAM,
    LABORAL_DIBAM,
    NACIONALIDAD_DIBAM,
    INSTITUCION_DIBAM,
    POBLACION,
    PROVINCIA,
    DEPARTAMENTO,
    CICLO_FORMATIVO,
    CURSO,
    GRUPO_DEL_CURSO,
    AFILIADO,
    CATEGORIA;

    /** The field's id as the registration options and the registration request name it. */
    public String getCode() {
        return name();
    }
}
