package com.obtenor.chloe.dev;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class ActivateOuterClass {
    private ActivateOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    private static final Descriptors.Descriptor internal_static_chloe_dev_Activate_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_chloe_dev_Activate_fieldAccessorTable;

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = new String[]{"\n\u0018chloe/dev/activate.proto\u0012\tchloe.dev\"u\n\bActivate\u0012\r\n\u0005aPass\u0018\u0001 \u0001(\r\u0012\u000b\n\u0003uid\u0018\u0002 \u0001(\r\u0012#\n\u0004oper\u0018\u0003 \u0001(\u000e2\u0015.chloe.dev.ActiveOper\u0012(\n\u0006result\u0018\n \u0001(\u000e2\u0018.chloe.dev.ActiveResults*P\n\nActiveOper\u0012\u000f\n\u000bActAuthOnly\u0010\u0000\u0012\u0011\n\rActivateReady\u0010\u0001\u0012\u0010\n\fActivateDone\u0010\u0002\u0012\f\n\bActReset\u0010\b*O\n\rActiveResults\u0012\u0014\n\u0010ActResultSuccess\u0010\u0000\u0012\u0015\n\u0011ActResultNeedAuth\u0010\u0001\u0012\u0011\n\rActResultDeny\u0010\u0002b\u0006proto3"};
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{});

        internal_static_chloe_dev_Activate_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
        internal_static_chloe_dev_Activate_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_chloe_dev_Activate_descriptor, new String[]{"APass", "Uid", "Oper", "Result",});
    }

    public enum ActiveOper implements ProtocolMessageEnum {
        ActAuthOnly(0), ActivateReady(1), ActivateDone(2), ActReset(8), UNRECOGNIZED(-1),
        ;

        public static final int ActAuthOnly_VALUE = 0;
        public static final int ActivateReady_VALUE = 1;
        public static final int ActivateDone_VALUE = 2;
        public static final int ActReset_VALUE = 8;


        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return value;
        }

        @Deprecated
        public static ActiveOper valueOf(int i) {
            return forNumber(i);
        }

        public static ActiveOper forNumber(int i) {
            switch (i) {
                case 0:
                    return ActAuthOnly;
                case 1:
                    return ActivateReady;
                case 2:
                    return ActivateDone;
                case 8:
                    return ActReset;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<ActiveOper> internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<ActiveOper> internalValueMap = new Internal.EnumLiteMap<ActiveOper>() {
            public ActiveOper findValueByNumber(int number) {
                return ActiveOper.forNumber(number);
            }
        };

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this == UNRECOGNIZED) {
                throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
            }
            return getDescriptor().getValues().get(ordinal());
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return ActivateOuterClass.getDescriptor().getEnumTypes().get(0);
        }

        private static final ActiveOper[] VALUES = values();

        public static ActiveOper valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }

        private final int value;

        private ActiveOper(int value) {
            this.value = value;
        }
    }

    public enum ActiveResults implements ProtocolMessageEnum {
        ActResultSuccess(0), ActResultNeedAuth(1), ActResultDeny(2), UNRECOGNIZED(-1),
        ;

        public static final int ActResultSuccess_VALUE = 0;
        public static final int ActResultNeedAuth_VALUE = 1;
        public static final int ActResultDeny_VALUE = 2;


        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return value;
        }

        @Deprecated
        public static ActiveResults valueOf(int value) {
            return forNumber(value);
        }

        public static ActiveResults forNumber(int value) {
            switch (value) {
                case 0:
                    return ActResultSuccess;
                case 1:
                    return ActResultNeedAuth;
                case 2:
                    return ActResultDeny;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<ActiveResults> internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<ActiveResults> internalValueMap = new Internal.EnumLiteMap<ActiveResults>() {
            public ActiveResults findValueByNumber(int number) {
                return ActiveResults.forNumber(number);
            }
        };

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this == UNRECOGNIZED) {
                throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
            }
            return getDescriptor().getValues().get(ordinal());
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return ActivateOuterClass.getDescriptor().getEnumTypes().get(1);
        }

        private static final ActiveResults[] VALUES = values();

        public static ActiveResults valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }

        private final int value;

        private ActiveResults(int value) {
            this.value = value;
        }

    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static final class Activate extends GeneratedMessageV3 implements ActivateOrBuilder {
        private static final long serialVersionUID = 0L;

        private byte memoizedIsInitialized = -1;

        private Activate(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private Activate() {
            oper_ = 0;
            result_ = 0;
        }

        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new Activate();
        }

        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        private Activate(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        case 8: {
                            this.aPass_ = input.readUInt32();
                            break;
                        }
                        case 16: {
                            this.uid_ = input.readUInt32();
                            break;
                        }
                        case 24: {
                            this.oper_ = input.readEnum();
                            break;
                        }
                        case 80: {
                            this.result_ = input.readEnum();
                            break;
                        }
                        default: {
                            if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                            }
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFieldsBuilder.build();
                this.makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ActivateOuterClass.internal_static_chloe_dev_Activate_descriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ActivateOuterClass.internal_static_chloe_dev_Activate_fieldAccessorTable.ensureFieldAccessorsInitialized(Activate.class, Activate.Builder.class);
        }

        public static final int APASS_FIELD_NUMBER = 1;


        @Override
        public int getAPass() {
            return this.aPass_;
        }

        public static final int UID_FIELD_NUMBER = 2;


        @Override
        public int getUid() {
            return this.uid_;
        }

        public static final int OPER_FIELD_NUMBER = 3;


        @Override
        public int getOperValue() {
            return this.oper_;
        }


        @Override
        public ActiveOper getOper() {
            ActiveOper oper = ActiveOper.valueOf(this.oper_);
            return oper == null ? ActiveOper.UNRECOGNIZED : oper;
        }

        public static final int RESULT_FIELD_NUMBER = 10;


        @Override
        public int getResultValue() {
            return this.result_;
        }


        @Override
        public ActiveResults getResult() {
            ActiveResults results = ActiveResults.valueOf(this.result_);
            return results == null ? ActiveResults.UNRECOGNIZED : results;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.aPass_ != 0) {
                output.writeUInt32(1, this.aPass_);
            }
            if (this.uid_ != 0) {
                output.writeUInt32(2, this.uid_);
            }
            if (this.oper_ != ActiveOper.ActAuthOnly.getNumber()) {
                output.writeEnum(3, this.oper_);
            }
            if (this.result_ != ActiveResults.ActResultSuccess.getNumber()) {
                output.writeEnum(10, this.result_);
            }
            unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.aPass_ != 0) {
                size += CodedOutputStream.computeUInt32Size(1, this.aPass_);
            }
            if (this.uid_ != 0) {
                size += CodedOutputStream.computeUInt32Size(2, this.uid_);
            }
            if (this.oper_ != ActiveOper.ActAuthOnly.getNumber()) {
                size += CodedOutputStream.computeEnumSize(3, this.oper_);
            }
            if (this.result_ != ActiveResults.ActResultSuccess.getNumber()) {
                size += CodedOutputStream.computeEnumSize(10, this.result_);
            }
            size += unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Activate)) {
                return super.equals(o);
            }
            Activate other = (Activate) o;
            if (this.getAPass() != other.getAPass()) {
                return false;
            }
            if (this.getUid() != other.getUid()) {
                return false;
            }
            if (this.oper_ != other.oper_) {
                return false;
            }
            if (this.result_ != other.result_) {
                return false;
            }
            return unknownFields.equals(other.unknownFields);
        }

        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            hash = 779;
            hash = hash + getDescriptor().hashCode();
            hash = (37 * hash) + APASS_FIELD_NUMBER;
            hash = (53 * hash) + this.getAPass();
            hash = (37 * hash) + UID_FIELD_NUMBER;
            hash = (53 * hash) + this.getUid();
            hash = (37 * hash) + OPER_FIELD_NUMBER;
            hash = (53 * hash) + this.oper_;
            hash = (37 * hash) + RESULT_FIELD_NUMBER;
            hash = (53 * hash) + this.result_;
            hash = (29 * hash) + unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static Activate parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Activate parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Activate parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Activate parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Activate parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Activate parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Activate parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static Activate parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Activate parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static Activate parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static Activate parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static Activate parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Activate.Builder newBuilderForType() {
            return newBuilder();
        }

        public static Activate.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Activate.Builder newBuilder(Activate prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Activate.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Activate.Builder() : new Activate.Builder().mergeFrom(this);
        }

        protected Activate.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Activate.Builder(parent);
        }

        private static final Activate DEFAULT_INSTANCE;

        public static Activate getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private int aPass_;
        private int uid_;
        private int oper_;
        private int result_;

        public static final class Builder extends GeneratedMessageV3.Builder<Activate.Builder> implements ActivateOrBuilder {
            public static final Descriptors.Descriptor getDescriptor() {
                return ActivateOuterClass.internal_static_chloe_dev_Activate_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return ActivateOuterClass.internal_static_chloe_dev_Activate_fieldAccessorTable.ensureFieldAccessorsInitialized(Activate.class, Activate.Builder.class);
            }

            private Builder() {
                this.oper_ = 0;
                this.result_ = 0;
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.oper_ = 0;
                this.result_ = 0;
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }
            }

            public Activate.Builder clear() {
                super.clear();
                this.aPass_ = 0;
                this.uid_ = 0;
                this.oper_ = 0;
                this.result_ = 0;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return ActivateOuterClass.internal_static_chloe_dev_Activate_descriptor;
            }

            public Activate getDefaultInstanceForType() {
                return Activate.getDefaultInstance();
            }

            public Activate build() {
                Activate activate = this.buildPartial();
                if (!activate.isInitialized()) {
                    throw newUninitializedMessageException(activate);
                }
                return activate;
            }

            public Activate buildPartial() {
                Activate activate = new Activate(this);
                activate.aPass_ = this.aPass_;
                activate.uid_ = this.uid_;
                activate.oper_ = this.oper_;
                activate.result_ = this.result_;
                this.onBuilt();
                return activate;
            }

            public Activate.Builder clone() {
                return (Activate.Builder) super.clone();
            }

            public Activate.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Activate.Builder) super.setField(field, value);
            }

            public Activate.Builder clearField(Descriptors.FieldDescriptor field) {
                return (Activate.Builder) super.clearField(field);
            }

            public Activate.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Activate.Builder) super.clearOneof(oneof);
            }

            public Activate.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Activate.Builder) super.setRepeatedField(field, index, value);
            }

            public Activate.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Activate.Builder) super.addRepeatedField(field, value);
            }

            public Activate.Builder mergeFrom(Message other) {
                if (other instanceof Activate) {
                    return this.mergeFrom((Activate) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Activate.Builder mergeFrom(Activate other) {
                if (other == Activate.getDefaultInstance()) {
                    return this;
                }
                if (other.getAPass() != 0) {
                    this.setAPass(other.getAPass());
                }
                if (other.getUid() != 0) {
                    this.setUid(other.getUid());
                }
                if (other.oper_ != 0) {
                    this.setOperValue(other.getOperValue());
                }
                if (other.result_ != 0) {
                    this.setResultValue(other.getResultValue());
                }
                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Activate.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Activate foundMessage = null;
                try {
                    foundMessage = (Activate) Activate.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException exception) {
                    foundMessage = (Activate) exception.getUnfinishedMessage();
                    throw exception.unwrapIOException();
                } finally {
                    if (foundMessage != null) {
                        this.mergeFrom(foundMessage);
                    }
                }
                return this;
            }

            private int aPass_;


            @Override
            public int getAPass() {
                return this.aPass_;
            }

            public Activate.Builder setAPass(int value) {
                this.aPass_ = value;
                this.onChanged();
                return this;
            }

            public Activate.Builder clearAPass() {
                this.aPass_ = 0;
                this.onChanged();
                return this;
            }

            private int uid_;


            @Override
            public int getUid() {
                return this.uid_;
            }

            public Activate.Builder setUid(int value) {
                this.uid_ = value;
                this.onChanged();
                return this;
            }

            public Activate.Builder clearUid() {
                this.uid_ = 0;
                this.onChanged();
                return this;
            }

            private int oper_ = 0;


            @Override
            public int getOperValue() {
                return this.oper_;
            }

            public Activate.Builder setOperValue(int value) {
                this.oper_ = value;
                this.onChanged();
                return this;
            }


            @Override
            public ActiveOper getOper() {
                ActiveOper oper = ActiveOper.valueOf(this.oper_);
                return oper == null ? ActiveOper.UNRECOGNIZED : oper;
            }

            public Activate.Builder setOper(ActiveOper oper) {
                Objects.requireNonNull(oper);
                this.oper_ = oper.getNumber();
                this.onChanged();
                return this;
            }

            public Activate.Builder clearOper() {
                this.oper_ = 0;
                this.onChanged();
                return this;
            }

            private int result_ = 0;


            @Override
            public int getResultValue() {
                return this.result_;
            }

            public Activate.Builder setResultValue(int value) {
                this.result_ = value;
                this.onChanged();
                return this;
            }


            @Override
            public ActiveResults getResult() {
                ActiveResults results = ActiveResults.valueOf(this.result_);
                return results == null ? ActiveResults.UNRECOGNIZED : results;
            }

            public Activate.Builder setResult(ActiveResults results) {
                Objects.requireNonNull(results);
                this.result_ = results.getNumber();
                this.onChanged();
                return this;
            }

            public Activate.Builder clearResult() {
                this.result_ = 0;
                this.onChanged();
                return this;
            }

            public final Activate.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Activate.Builder) super.setUnknownFields(unknownFields);
            }

            public final Activate.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Activate.Builder) super.mergeUnknownFields(unknownFields);
            }
        }

        private static final Parser<Activate> PARSER;

        public static Parser<Activate> parser() {
            return PARSER;
        }

        public Parser<Activate> getParserForType() {
            return PARSER;
        }

        public Activate getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        static {
            DEFAULT_INSTANCE = new Activate();
            PARSER = new AbstractParser<Activate>() {
                public Activate parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new Activate(input, extensionRegistry);
                }
            };
        }
    }

    public interface ActivateOrBuilder extends MessageOrBuilder {

        int getAPass();

        int getUid();

        int getOperValue();


        ActiveOper getOper();

        int getResultValue();


        ActiveResults getResult();
    }
}
