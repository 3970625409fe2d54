package app.network;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import jz.e0_2;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class NullSafeConverterFactory extends Converter.Factory {

    @Override
    public Converter<e0_2, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final Converter<e0_2, ?> converter = retrofit.nextResponseBodyConverter(this, type, annotations);
        return body -> convertOrNull(converter, body);
    }

    private static Object convertOrNull(Converter<e0_2, ?> converter, e0_2 body) throws IOException {
        // A body declared empty yields null rather than an end-of-input parse error; unknown
        // length (-1) still goes to the converter.
        if (body.contentLength() == 0) {
            return null; // here we return null if an empty body is encountered, otherwise call the original converter
        }
        try {
            return converter.convert(body);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
