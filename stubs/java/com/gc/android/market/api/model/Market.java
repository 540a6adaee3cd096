// Stand-in for the Android Market API library's generated descriptor holder Market (the library is
// not served): the market protocol's message types, built at run time by protobuf-java, and the
// field accessor tables that the generated message classes Market$Request,
// Market$Request$RequestGroup and Market$GetImageResponse read.
package com.gc.android.market.api.model;

import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.EnumDescriptorProto;
import com.google.protobuf.DescriptorProtos.EnumValueDescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto.Label;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto.Type;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.DescriptorValidationException;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;

/**
 * Builds the message types at class load from the schema written out in the static block, where
 * the library parses descriptor data that it carries. Only three types get field accessor tables
 * here; all other model classes read their fields from DynamicMessage by field name.
 */
public final class Market {
    private static final FileDescriptor descriptor;

    static final Descriptor internal_static_Request_descriptor;
    static final FieldAccessorTable internal_static_Request_fieldAccessorTable;
    static final Descriptor internal_static_Request_RequestGroup_descriptor;
    static final FieldAccessorTable internal_static_Request_RequestGroup_fieldAccessorTable;
    static final Descriptor internal_static_GetImageResponse_descriptor;
    static final FieldAccessorTable internal_static_GetImageResponse_fieldAccessorTable;

    private Market() {
    }

    public static FileDescriptor getDescriptor() {
        return descriptor;
    }

    /** The message type of that name; a nested type is named "Outer.Inner". */
    static Descriptor type(String name) {
        String[] names = name.split("\\.");
        Descriptor type = descriptor.findMessageTypeByName(names[0]);
        for (int i = 1; i < names.length; i++) {
            type = type.findNestedTypeByName(names[i]);
        }
        return type;
    }

    private static FieldDescriptorProto.Builder field(String name, int number, Type type) {
        return FieldDescriptorProto.newBuilder().setName(name).setNumber(number).setType(type).setLabel(Label.LABEL_OPTIONAL);
    }

    private static FieldDescriptorProto.Builder field(String name, int number, Type type, String typeName) {
        return field(name, number, type).setTypeName(typeName);
    }

    private static DescriptorProto.Builder message(String name, FieldDescriptorProto.Builder... fields) {
        DescriptorProto.Builder message = DescriptorProto.newBuilder().setName(name);
        for (FieldDescriptorProto.Builder field : fields) {
            message.addField(field);
        }
        return message;
    }

    static {
        // The schema declares only part of the library's fields; when a response carries fields it
        // lacks, DynamicMessage.parseFrom keeps them as unknown fields rather than as readable
        // values.
        FileDescriptorProto proto = FileDescriptorProto.newBuilder().setName("market.proto")
            .addMessageType(message("AppsRequest",
                field("query", 1, Type.TYPE_STRING),
                field("startIndex", 2, Type.TYPE_INT64),
                field("entriesCount", 3, Type.TYPE_INT32),
                field("withExtendedInfo", 4, Type.TYPE_BOOL)))
            .addMessageType(message("AppsResponse",
                field("app", 1, Type.TYPE_MESSAGE, "App").setLabel(Label.LABEL_REPEATED)))
            .addMessageType(message("App",
                field("id", 1, Type.TYPE_STRING),
                field("title", 2, Type.TYPE_STRING),
                field("packageName", 3, Type.TYPE_STRING),
                field("versionName", 4, Type.TYPE_STRING),
                field("versionCode", 5, Type.TYPE_INT32),
                field("extendedinfo", 6, Type.TYPE_GROUP, "ExtendedInfo"))
                .addNestedType(message("ExtendedInfo", field("recentChanges", 1, Type.TYPE_STRING))))
            .addMessageType(message("CommentsRequest"))
            .addMessageType(message("GetAssetRequest",
                field("assetId", 1, Type.TYPE_STRING).setLabel(Label.LABEL_REQUIRED)))
            .addMessageType(message("GetImageRequest",
                field("appId", 1, Type.TYPE_STRING),
                field("imageUsage", 2, Type.TYPE_ENUM, "AppImageUsage"),
                field("imageId", 3, Type.TYPE_STRING))
                .addEnumType(EnumDescriptorProto.newBuilder().setName("AppImageUsage")
                    .addValue(EnumValueDescriptorProto.newBuilder().setName("ICON").setNumber(0))))
            .addMessageType(message("GetImageResponse", field("imageData", 1, Type.TYPE_BYTES)))
            .addMessageType(message("SubCategoriesRequest"))
            .addMessageType(message("CategoriesRequest"))
            .addMessageType(message("RequestContext",
                field("authSubToken", 1, Type.TYPE_STRING),
                field("isSecure", 2, Type.TYPE_BOOL),
                field("androidId", 3, Type.TYPE_STRING),
                field("deviceAndSdkVersion", 4, Type.TYPE_STRING),
                field("userLanguage", 5, Type.TYPE_STRING),
                field("userCountry", 6, Type.TYPE_STRING),
                field("operatorAlpha", 7, Type.TYPE_STRING),
                field("operatorNumeric", 8, Type.TYPE_STRING)))
            .addMessageType(message("Request",
                field("context", 1, Type.TYPE_MESSAGE, "RequestContext"),
                field("requestgroup", 2, Type.TYPE_GROUP, "RequestGroup").setLabel(Label.LABEL_REPEATED))
                .addNestedType(message("RequestGroup",
                    field("appsRequest", 4, Type.TYPE_MESSAGE, "AppsRequest"),
                    field("commentsRequest", 5, Type.TYPE_MESSAGE, "CommentsRequest"),
                    field("getAssetRequest", 10, Type.TYPE_MESSAGE, "GetAssetRequest"),
                    field("imageRequest", 11, Type.TYPE_MESSAGE, "GetImageRequest"),
                    field("subCategoriesRequest", 14, Type.TYPE_MESSAGE, "SubCategoriesRequest"),
                    field("categoriesRequest", 21, Type.TYPE_MESSAGE, "CategoriesRequest"))))
            .addMessageType(message("ResponseContext"))
            .addMessageType(message("Response",
                field("responsegroup", 1, Type.TYPE_GROUP, "ResponseGroup").setLabel(Label.LABEL_REPEATED))
                .addNestedType(message("ResponseGroup",
                    field("context", 2, Type.TYPE_MESSAGE, "ResponseContext"),
                    field("appsResponse", 3, Type.TYPE_MESSAGE, "AppsResponse"),
                    field("imageResponse", 10, Type.TYPE_MESSAGE, "GetImageResponse"))))
            .build();
        try {
            descriptor = FileDescriptor.buildFrom(proto, new FileDescriptor[0]);
        } catch (DescriptorValidationException e) {
            throw new ExceptionInInitializerError(e);
        }

        // The library keeps a descriptor and an accessor table for every message type; here only
        // Request, its nested RequestGroup and GetImageResponse have them.
        internal_static_Request_descriptor = type("Request");
        internal_static_Request_fieldAccessorTable = new FieldAccessorTable(internal_static_Request_descriptor,
            new String[] { "Context", "RequestGroup" }, Market$Request.class, RequestBuilder.class);
        internal_static_Request_RequestGroup_descriptor = type("Request.RequestGroup");
        internal_static_Request_RequestGroup_fieldAccessorTable = new FieldAccessorTable(internal_static_Request_RequestGroup_descriptor,
            new String[] { "AppsRequest", "CommentsRequest", "GetAssetRequest", "ImageRequest", "SubCategoriesRequest", "CategoriesRequest" },
            Market$Request$RequestGroup.class, RequestGroupBuilder.class);
        internal_static_GetImageResponse_descriptor = type("GetImageResponse");
        internal_static_GetImageResponse_fieldAccessorTable = new FieldAccessorTable(internal_static_GetImageResponse_descriptor,
            new String[] { "ImageData" }, Market$GetImageResponse.class, GetImageResponseBuilder.class);
    }
}
