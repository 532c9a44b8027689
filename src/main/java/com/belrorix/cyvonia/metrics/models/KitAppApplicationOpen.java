/*
 * Holds one app-open metrics record as an immutable Wire protobuf message with four optional
 * fields: a nested application event (tag 1), an open timestamp sent as uint64 (tag 2), a
 * deep-link URL string (tag 3) and a deep-link source enum (tag 4). Values are collected in the
 * Builder and frozen by build(). The nested adapter, exposed as ADAPTER, converts messages to and
 * from wire bytes. Tags it does not recognize are kept as unknown fields, so decoding and then
 * re-encoding preserves them. Equality and hashing cover the four fields plus those unknown
 * fields.
 */
package com.belrorix.cyvonia.metrics.models;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import kotlin.jvm.functions.Function2;

import app.util5.Encoder;

public final class KitAppApplicationOpen extends Message<KitAppApplicationOpen, KitAppApplicationOpen.Builder> {
    /**
     * The constructor passes this instance to the superclass and the field annotations name it, so
     * every encode and decode goes through this one adapter.
     */
    public static final ProtoAdapter<KitAppApplicationOpen> ADAPTER = new ProtoAdapter_KitAppApplicationOpen();
    private static final long serialVersionUID = 0;
    public static final KitDeepLinkSourceType DEFAULT_DEEP_LINK_SOURCE_TYPE = KitDeepLinkSourceType.KIT_APP_OPEN_NONE;
    public static final String DEFAULT_DEEP_LINK_URL = "";
    public static final Long DEFAULT_KIT_APP_OPEN_TS = 0L;
    @WireField(
            adapter = "com.belrorix.cyvonia.metrics.models.KitDeepLinkSourceType#ADAPTER",
            tag = 4
    )
    public final KitDeepLinkSourceType deep_link_source_type;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String deep_link_url;
    @WireField(
            adapter = "com.belrorix.cyvonia.metrics.models.KitAppApplicationEvent#ADAPTER",
            tag = 1
    )
    public final KitAppApplicationEvent kit_application_base_event;
    /**
     * Wire's UINT64 adapter maps the unsigned value onto a signed Long, so a wire value above
     * Long.MAX_VALUE reads back as a negative number.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            tag = 2
    )
    public final Long kit_app_open_ts;

    public KitAppApplicationOpen(KitAppApplicationEvent kit_application_base_event, Long kit_app_open_ts, String deep_link_url, KitDeepLinkSourceType deep_link_source_type) {
        this(kit_application_base_event, kit_app_open_ts, deep_link_url, deep_link_source_type, Encoder.EMPTY);
    }

    public KitAppApplicationOpen(KitAppApplicationEvent kit_application_base_event, Long kit_app_open_ts, String deep_link_url, KitDeepLinkSourceType deep_link_source_type, Encoder unknownFields) {
        super(ADAPTER, unknownFields);
        this.kit_application_base_event = kit_application_base_event;
        this.kit_app_open_ts = kit_app_open_ts;
        this.deep_link_url = deep_link_url;
        this.deep_link_source_type = deep_link_source_type;
    }

    /**
     * Copies the four field references and the unknown fields into a fresh Builder. Later changes
     * to the builder never alter this message, but the nested event object is shared rather than
     * copied.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.kit_application_base_event = this.kit_application_base_event;
        builder.kit_app_open_ts = this.kit_app_open_ts;
        builder.deep_link_url = this.deep_link_url;
        builder.deep_link_source_type = this.deep_link_source_type;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof KitAppApplicationOpen)) {
            return false;
        } else {
            KitAppApplicationOpen open = (KitAppApplicationOpen)other;
            // Returns true only when the unknown fields and all four fields match. Internal.equals
            // treats two nulls as equal, so messages with the same unset fields compare equal.
            return !this.unknownFields().equals(open.unknownFields()) || !Internal.equals(this.kit_application_base_event, open.kit_application_base_event) || !Internal.equals(this.kit_app_open_ts, open.kit_app_open_ts) || !Internal.equals(this.deep_link_url, open.deep_link_url) || !Internal.equals(this.deep_link_source_type, open.deep_link_source_type) ? false : true;
        }
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning "not yet computed". A
        // message whose real hash is 0 is recomputed on every call, with the same result.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            KitAppApplicationEvent event = this.kit_application_base_event;
            int fieldHash;
            if (event != null) {
                fieldHash = event.hashCode();
            } else {
                fieldHash = 0;
            }

            // Each step multiplies by 37 before the next field's hash is added. With all four
            // fields null and an unknown-fields hash u, the result is u*37*37*37*37 = u*1874161.
            result = (result * 37 + fieldHash) * 37;
            Long openTs = this.kit_app_open_ts;
            if (openTs != null) {
                fieldHash = openTs.hashCode();
            } else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 37;
            String url = this.deep_link_url;
            if (url != null) {
                fieldHash = url.hashCode();
            } else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 37;
            KitDeepLinkSourceType sourceType = this.deep_link_source_type;
            if (sourceType != null) {
                fieldHash = sourceType.hashCode();
            } else {
                fieldHash = 0;
            }

            result += fieldHash;
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        // Each non-null field adds a ", name=value" fragment, and null fields are left out of the
        // text entirely.
        StringBuilder builder = new StringBuilder();
        if (this.kit_application_base_event != null) {
            builder.append(", kit_application_base_event=");
            builder.append(this.kit_application_base_event);
        }

        if (this.kit_app_open_ts != null) {
            builder.append(", kit_app_open_ts=");
            builder.append(this.kit_app_open_ts);
        }

        if (this.deep_link_url != null) {
            builder.append(", deep_link_url=");
            builder.append(this.deep_link_url);
        }

        if (this.deep_link_source_type != null) {
            builder.append(", deep_link_source_type=");
            builder.append(this.deep_link_source_type);
        }

        return Function2.formatMessage(builder, 0, 2, "KitAppApplicationOpen{", '}');
    }

    public static final class ProtoAdapter_KitAppApplicationOpen extends ProtoAdapter<KitAppApplicationOpen> {
        public ProtoAdapter_KitAppApplicationOpen() {
            // Marked length-delimited because the message is embedded as a nested field of other
            // messages.
            super(FieldEncoding.LENGTH_DELIMITED, KitAppApplicationOpen.class);
        }

        public int encodedSize(KitAppApplicationOpen open) {
            // This must stay in step with encode(): the same four tags plus the raw size of the
            // unknown fields. A null field adds nothing, because Wire's encodedSizeWithTag writes
            // no bytes for null.
            return KitAppApplicationEvent.ADAPTER.encodedSizeWithTag(1, open.kit_application_base_event) + ProtoAdapter.UINT64.encodedSizeWithTag(2, open.kit_app_open_ts) + ProtoAdapter.STRING.encodedSizeWithTag(3, open.deep_link_url) + KitDeepLinkSourceType.ADAPTER.encodedSizeWithTag(4, open.deep_link_source_type) + open.unknownFields().size();
        }

        public KitAppApplicationOpen decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage, so the reader can
            // close this message's bounds before returning.
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                // A tag of -1 marks the end of this message's bytes, so the collected values are
                // built only at that point.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                if (tag == 1) {
                    builder.kit_application_base_event(KitAppApplicationEvent.ADAPTER.decode(reader));
                } else if (tag == 2) {
                    builder.kit_app_open_ts(ProtoAdapter.UINT64.decode(reader));
                } else if (tag == 3) {
                    builder.deep_link_url(ProtoAdapter.STRING.decode(reader));
                } else if (tag != 4) {
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                } else {
                    try {
                        builder.deep_link_source_type(KitDeepLinkSourceType.ADAPTER.decode(reader));
                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                        // An enum number this build does not know, for example 7, is kept as an
                        // unknown varint under tag 4. The typed field is left as it was, which is
                        // null if tag 4 has not appeared before, and the 7 is written back after
                        // the known fields on encode.
                        builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                    }
                }
            }
        }

        public void encode(ProtoWriter writer, KitAppApplicationOpen open) throws IOException {
            KitAppApplicationEvent.ADAPTER.encodeWithTag(writer, 1, open.kit_application_base_event);
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, open.kit_app_open_ts);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, open.deep_link_url);
            KitDeepLinkSourceType.ADAPTER.encodeWithTag(writer, 4, open.deep_link_source_type);
            // Unknown fields are appended after the known tags, which matches the order decode()
            // stores them in.
            writer.writeBytes(open.unknownFields());
        }

        public KitAppApplicationOpen redact(KitAppApplicationOpen open) {
            // Starts from a copy, so the original message is untouched. Only the nested event is
            // redacted; the timestamp, URL and source type are copied over unchanged.
            Builder builder = open.newBuilder();
            if (builder.kit_application_base_event != null) {
                builder.kit_application_base_event = KitAppApplicationEvent.ADAPTER.redact(builder.kit_application_base_event);
            }

            // Unknown fields are dropped because their contents cannot be inspected for redaction.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * The fields are public, so callers such as redact() can read and replace them directly
     * without the chained setters.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<KitAppApplicationOpen, Builder> {
        public KitDeepLinkSourceType deep_link_source_type;
        public String deep_link_url;
        public Long kit_app_open_ts;
        public KitAppApplicationEvent kit_application_base_event;

        public KitAppApplicationOpen build() {
            // No field is required or checked here, so a message with every field null can be
            // built and encoded as just its unknown fields.
            return new KitAppApplicationOpen(this.kit_application_base_event, this.kit_app_open_ts, this.deep_link_url, this.deep_link_source_type, this.buildUnknownFields());
        }

        public Builder deep_link_source_type(KitDeepLinkSourceType deep_link_source_type) {
            this.deep_link_source_type = deep_link_source_type;
            return this;
        }

        public Builder deep_link_url(String deep_link_url) {
            this.deep_link_url = deep_link_url;
            return this;
        }

        public Builder kit_app_open_ts(Long kit_app_open_ts) {
            this.kit_app_open_ts = kit_app_open_ts;
            return this;
        }

        public Builder kit_application_base_event(KitAppApplicationEvent kit_application_base_event) {
            this.kit_application_base_event = kit_application_base_event;
            return this;
        }
    }
}
