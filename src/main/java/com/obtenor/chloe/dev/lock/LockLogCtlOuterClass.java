package com.obtenor.chloe.dev.lock;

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

public final class LockLogCtlOuterClass {
    private LockLogCtlOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static final class LockLogCtl extends GeneratedMessageV3 implements LockLogCtlOrBuilder {
        private static final long serialVersionUID = 0L;
        public static final int OPER_FIELD_NUMBER = 1;
        private int oper_;
        public static final int BASETIME_FIELD_NUMBER = 2;
        private int baseTime_;
        public static final int CNT_FIELD_NUMBER = 3;
        private int cnt_;
        private byte memoizedIsInitialized;

        private LockLogCtl(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        private LockLogCtl() {
            this.memoizedIsInitialized = (byte) -1;
            this.oper_ = 0;
        }

        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new LockLogCtl();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private LockLogCtl(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                this.oper_ = input.readEnum();
                                break;
                            case 16:
                                this.baseTime_ = input.readUInt32();
                                break;
                            case 24:
                                this.cnt_ = input.readUInt32();
                                break;
                            default:
                                if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                    break;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return LockLogCtlOuterClass.internal_static_chloe_dev_lock_LockLogCtl_descriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return LockLogCtlOuterClass.internal_static_chloe_dev_lock_LockLogCtl_fieldAccessorTable.ensureFieldAccessorsInitialized(LockLogCtl.class, LockLogCtl.Builder.class);
        }

        public int getOperValue() {
            return this.oper_;
        }

        public LogCtlOper getOper() {
            LogCtlOper result = LogCtlOper.valueOf(this.oper_);
            return result == null ? LogCtlOper.UNRECOGNIZED : result;
        }

        public int getBaseTime() {
            return this.baseTime_;
        }

        public int getCnt() {
            return this.cnt_;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.oper_ != LogCtlOper.LogCtlQuery.getNumber()) {
                output.writeEnum(1, this.oper_);
            }
            if (this.baseTime_ != 0) {
                output.writeUInt32(2, this.baseTime_);
            }
            if (this.cnt_ != 0) {
                output.writeUInt32(3, this.cnt_);
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int i = 0;
            if (this.oper_ != LogCtlOper.LogCtlQuery.getNumber()) {
                i = 0 + CodedOutputStream.computeEnumSize(1, this.oper_);
            }
            if (this.baseTime_ != 0) {
                i += CodedOutputStream.computeUInt32Size(2, this.baseTime_);
            }
            if (this.cnt_ != 0) {
                i += CodedOutputStream.computeUInt32Size(3, this.cnt_);
            }
            int size2 = i + this.unknownFields.getSerializedSize();
            this.memoizedSize = size2;
            return size2;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof LockLogCtl)) {
                return super.equals(obj);
            }
            LockLogCtl other = (LockLogCtl) obj;
            if (this.oper_ != other.oper_) {
                return false;
            }
            if (getBaseTime() != other.getBaseTime()) {
                return false;
            }
            if (getCnt() != other.getCnt()) {
                return false;
            }
            if (this.unknownFields.equals(other.unknownFields)) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }

            int hashCode = 779 + getDescriptor().hashCode();
            int hashCode2 = ((((((((((((((hashCode * 37) + 1) * 53) + this.oper_) * 37) + 2) * 53) + getBaseTime()) * 37) + 3) * 53) + getCnt()) * 29) + this.unknownFields.hashCode());
            this.memoizedHashCode = hashCode2;
            return hashCode2;
        }

        public static LockLogCtl parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LockLogCtl parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LockLogCtl parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LockLogCtl parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LockLogCtl parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LockLogCtl parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LockLogCtl parseFrom(InputStream input) throws IOException {
            return (LockLogCtl) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static LockLogCtl parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (LockLogCtl) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static LockLogCtl parseDelimitedFrom(InputStream input) throws IOException {
            return (LockLogCtl) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static LockLogCtl parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (LockLogCtl) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static LockLogCtl parseFrom(CodedInputStream input) throws IOException {
            return (LockLogCtl) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static LockLogCtl parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (LockLogCtl) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(LockLogCtl prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements LockLogCtlOrBuilder {
            private int oper_;
            private int baseTime_;
            private int cnt_;

            public static final Descriptors.Descriptor getDescriptor() {
                return LockLogCtlOuterClass.internal_static_chloe_dev_lock_LockLogCtl_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return LockLogCtlOuterClass.internal_static_chloe_dev_lock_LockLogCtl_fieldAccessorTable.ensureFieldAccessorsInitialized(LockLogCtl.class, Builder.class);
            }

            private Builder() {
                this.oper_ = 0;
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.oper_ = 0;
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (LockLogCtl.alwaysUseFieldBuilders) {
                }
            }

            public Builder clear() {
                super.clear();
                this.oper_ = 0;
                this.baseTime_ = 0;
                this.cnt_ = 0;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return LockLogCtlOuterClass.internal_static_chloe_dev_lock_LockLogCtl_descriptor;
            }

            public LockLogCtl getDefaultInstanceForType() {
                return LockLogCtl.getDefaultInstance();
            }

            public LockLogCtl build() {
                LockLogCtl result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public LockLogCtl buildPartial() {
                LockLogCtl result = new LockLogCtl(this);
                result.oper_ = this.oper_;
                result.baseTime_ = this.baseTime_;
                result.cnt_ = this.cnt_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof LockLogCtl) {
                    return mergeFrom((LockLogCtl) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(LockLogCtl other) {
                if (other == LockLogCtl.getDefaultInstance()) {
                    return this;
                }
                if (other.oper_ != 0) {
                    setOperValue(other.getOperValue());
                }
                if (other.getBaseTime() != 0) {
                    setBaseTime(other.getBaseTime());
                }
                if (other.getCnt() != 0) {
                    setCnt(other.getCnt());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                LockLogCtl parsedMessage = null;
                try {
                    try {
                        parsedMessage = (LockLogCtl) LockLogCtl.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (LockLogCtl) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw th;
                }
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
                return this;
            }

            public int getOperValue() {
                return this.oper_;
            }

            public Builder setOperValue(int value) {
                this.oper_ = value;
                onChanged();
                return this;
            }

            public LogCtlOper getOper() {
                LogCtlOper result = LogCtlOper.valueOf(this.oper_);
                return result == null ? LogCtlOper.UNRECOGNIZED : result;
            }

            public Builder setOper(LogCtlOper value) {
                Objects.requireNonNull(value);
                this.oper_ = value.getNumber();
                onChanged();
                return this;
            }

            public Builder clearOper() {
                this.oper_ = 0;
                onChanged();
                return this;
            }

            public int getBaseTime() {
                return this.baseTime_;
            }

            public Builder setBaseTime(int value) {
                this.baseTime_ = value;
                onChanged();
                return this;
            }

            public Builder clearBaseTime() {
                this.baseTime_ = 0;
                onChanged();
                return this;
            }

            public int getCnt() {
                return this.cnt_;
            }

            public Builder setCnt(int value) {
                this.cnt_ = value;
                onChanged();
                return this;
            }

            public Builder clearCnt() {
                this.cnt_ = 0;
                onChanged();
                return this;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
        }

        public static LockLogCtl getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static final LockLogCtl DEFAULT_INSTANCE = new LockLogCtl();

        public static Parser<LockLogCtl> parser() {
            return PARSER;
        }

        public Parser<LockLogCtl> getParserForType() {
            return PARSER;
        }

        public LockLogCtl getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        private static final Parser<LockLogCtl> PARSER = new AbstractParser<LockLogCtl>() {
            public LockLogCtl parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new LockLogCtl(input, extensionRegistry);
            }
        };
    }

    public interface LockLogCtlOrBuilder extends MessageOrBuilder {
        LogCtlOper getOper();

        int getOperValue();

        int getBaseTime();

        int getCnt();
    }

    public enum LogCtlOper implements ProtocolMessageEnum {
        LogCtlQuery(0),
        LogCtlReceive(1),
        LogCtlRecDone(2),
        LogCtlReadEnd(3),
        UNRECOGNIZED(-1);

        public static final int LogCtlQuery_VALUE = 0;
        public static final int LogCtlReceive_VALUE = 1;
        public static final int LogCtlRecDone_VALUE = 2;
        public static final int LogCtlReadEnd_VALUE = 3;

        private static final Internal.EnumLiteMap<LogCtlOper> internalValueMap = new Internal.EnumLiteMap<LogCtlOper>() {
            public LogCtlOper findValueByNumber(int number) {
                return LogCtlOper.forNumber(number);
            }
        };

        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        @Deprecated
        public static LogCtlOper valueOf(int value) {
            return forNumber(value);
        }

        public static LogCtlOper forNumber(int value) {
            switch (value) {
                case 0:
                    return LogCtlQuery;
                case 1:
                    return LogCtlReceive;
                case 2:
                    return LogCtlRecDone;
                case 3:
                    return LogCtlReadEnd;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<LogCtlOper> internalGetValueMap() {
            return internalValueMap;
        }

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
            return LockLogCtlOuterClass.getDescriptor().getEnumTypes().get(0);
        }

        private static final LogCtlOper[] VALUES = values();

        public static LogCtlOper valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }

        private final int value;

        private LogCtlOper(int value) {
            this.value = value;
        }

    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{
            "\n\u001fchloe/dev/lock/lockLogCtl.proto\u0012\u000e" +
                    "chloe.dev.lock\"U\n\nLockLogCtl\u0012(\n\u0004o" +
                    "per\u0018\u0001 \u0001(\u000e2\u001a.chloe.dev." +
                    "lock.LogCtlOper\u0012\u0010\n\bbaseTime\u0018\u0002 \u0001" +
                    "(\r\u0012\u000b\n\u0003cnt\u0018\u0003 \u0001(\r*V\n\nLogCtlOper\u0012\u000f" +
                    "\n\u000bLogCtlQuery\u0010\u0000\u0012\u0011\n\rLogCtlReceive\u0010\u0001\u0012" +
                    "\u0011\n\rLogCtlRecDone\u0010\u0002\u0012\u0011\n\rLogCtlReadEnd\u0010\u0003b\u0006proto3"
    }, new Descriptors.FileDescriptor[0]);

    private static final Descriptors.Descriptor internal_static_chloe_dev_lock_LockLogCtl_descriptor = getDescriptor().getMessageTypes().get(0);

    private static final GeneratedMessageV3.FieldAccessorTable internal_static_chloe_dev_lock_LockLogCtl_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_chloe_dev_lock_LockLogCtl_descriptor, new String[]{"Oper", "BaseTime", "Cnt"});

}
