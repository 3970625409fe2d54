/*
 * Declares twelve protobuf-lite extensions that attach extra fields to the ProtoPackage,
 * ProtoClass, ProtoConstructor, ProtoFunction, ProtoProperty, ProtoEnumEntry, ProtoTypeParameter,
 * ProtoValueParameter and ProtoType messages. Ten extensions are repeated lists of ProtoAnnotation
 * messages, one is an INT32 and one is a singular ProtoAnnotation.Argument.Value. Each extension
 * is a static descriptor built from the containing message's default instance, a field number and
 * a wire type. registerAllExtensions adds all twelve to an ExtensionRegistryLite, and that
 * registry must be passed to parsing for these fields to be read as extensions.
 */
package app.metadata.proto;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.WireFormat;

import metadata.ProtoAnnotation;
import metadata.ProtoClass;
import metadata.ProtoConstructor;
import metadata.ProtoEnumEntry;
import metadata.ProtoFunction;
import metadata.ProtoPackage;
import metadata.ProtoProperty;
import metadata.ProtoType;
import metadata.ProtoTypeParameter;
import metadata.ProtoValueParameter;

public final class ProtoExtensions {

    /**
     * Static fields are initialized when the class loads, before this method can run, so every
     * registry.add receives a built descriptor and never null. Calling it twice on one registry
     * simply adds the same descriptors again.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
        registry.add(packageVersion);
        registry.add(classAnnotation);
        registry.add(constructorAnnotation);
        registry.add(functionAnnotation);
        registry.add(propertyAnnotation);
        registry.add(propertyGetterAnnotation);
        registry.add(propertySetterAnnotation);
        registry.add(compileTimeValue);
        registry.add(enumEntryAnnotation);
        registry.add(parameterAnnotation);
        registry.add(typeAnnotation);
        registry.add(typeParameterAnnotation);
    }

    /**
     * The arguments are the containing type, a default value of 0 returned when the field is
     * absent, no message prototype and no enum map (neither applies to a scalar), field number 151
     * and the INT32 wire type.
     */
    public static final GeneratedMessageLite.GeneratedExtension<ProtoPackage, Integer> packageVersion =
            GeneratedMessageLite.newSingularGeneratedExtension(
                    ProtoPackage.getDefaultInstance(),
                    0,
                    null,
                    null,
                    151,
                    WireFormat.FieldType.INT32,
                    Integer.class);

    /**
     * The arguments are the containing type, the element prototype used to parse each entry, no
     * enum map, field number 150, the MESSAGE type, and false for not packed. Message fields
     * cannot be packed, so each annotation is written as its own tagged entry. An absent field
     * reads as an empty list.
     */
    public static final GeneratedMessageLite.GeneratedExtension<ProtoClass, List<ProtoAnnotation>> classAnnotation =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    ProtoClass.getDefaultInstance(),
                    ProtoAnnotation.getDefaultInstance(),
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    ProtoAnnotation.class);

    public static final GeneratedMessageLite.GeneratedExtension<ProtoConstructor, List<ProtoAnnotation>> constructorAnnotation =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    ProtoConstructor.getDefaultInstance(),
                    ProtoAnnotation.getDefaultInstance(),
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    ProtoAnnotation.class);

    public static final GeneratedMessageLite.GeneratedExtension<ProtoFunction, List<ProtoAnnotation>> functionAnnotation =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    ProtoFunction.getDefaultInstance(),
                    ProtoAnnotation.getDefaultInstance(),
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    ProtoAnnotation.class);

    public static final GeneratedMessageLite.GeneratedExtension<ProtoProperty, List<ProtoAnnotation>> propertyAnnotation =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    ProtoProperty.getDefaultInstance(),
                    ProtoAnnotation.getDefaultInstance(),
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    ProtoAnnotation.class);

    /**
     * ProtoProperty carries four extensions, at numbers 150, 151, 152 and 153. They must stay
     * distinct, because the registry looks an extension up by containing type and number. The same
     * 150 is reused freely on other message types.
     */
    public static final GeneratedMessageLite.GeneratedExtension<ProtoProperty, List<ProtoAnnotation>> propertyGetterAnnotation =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    ProtoProperty.getDefaultInstance(),
                    ProtoAnnotation.getDefaultInstance(),
                    null,
                    152,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    ProtoAnnotation.class);

    /**
     * Same shape as propertyGetterAnnotation, but at number 153 on ProtoProperty.
     */
    public static final GeneratedMessageLite.GeneratedExtension<ProtoProperty, List<ProtoAnnotation>> propertySetterAnnotation =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    ProtoProperty.getDefaultInstance(),
                    ProtoAnnotation.getDefaultInstance(),
                    null,
                    153,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    ProtoAnnotation.class);

    /**
     * Unlike the repeated extensions, this one has an explicit default: the Value default
     * instance, returned when the field is absent. The same instance is passed as the message
     * prototype for parsing. Number 151 does not clash with packageVersion, because that one
     * extends ProtoPackage.
     */
    public static final GeneratedMessageLite.GeneratedExtension<ProtoProperty, ProtoAnnotation.Argument.Value> compileTimeValue =
            GeneratedMessageLite.newSingularGeneratedExtension(
                    ProtoProperty.getDefaultInstance(),
                    ProtoAnnotation.Argument.Value.getDefaultInstance(),
                    ProtoAnnotation.Argument.Value.getDefaultInstance(),
                    null,
                    151,
                    WireFormat.FieldType.MESSAGE,
                    ProtoAnnotation.Argument.Value.class);

    public static final GeneratedMessageLite.GeneratedExtension<ProtoEnumEntry, List<ProtoAnnotation>> enumEntryAnnotation =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    ProtoEnumEntry.getDefaultInstance(),
                    ProtoAnnotation.getDefaultInstance(),
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    ProtoAnnotation.class);

    /**
     * Going by the code, this field extends ProtoTypeParameter, not ProtoValueParameter.
     */
    public static final GeneratedMessageLite.GeneratedExtension<ProtoTypeParameter, List<ProtoAnnotation>> parameterAnnotation =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    ProtoTypeParameter.getDefaultInstance(),
                    ProtoAnnotation.getDefaultInstance(),
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    ProtoAnnotation.class);

    public static final GeneratedMessageLite.GeneratedExtension<ProtoType, List<ProtoAnnotation>> typeAnnotation =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    ProtoType.getDefaultInstance(),
                    ProtoAnnotation.getDefaultInstance(),
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    ProtoAnnotation.class);

    /**
     * Going by the code, this field extends ProtoValueParameter, at number 150 with the same
     * repeated annotation shape.
     */
    public static final GeneratedMessageLite.GeneratedExtension<ProtoValueParameter, List<ProtoAnnotation>> typeParameterAnnotation =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    ProtoValueParameter.getDefaultInstance(),
                    ProtoAnnotation.getDefaultInstance(),
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    ProtoAnnotation.class);
}
