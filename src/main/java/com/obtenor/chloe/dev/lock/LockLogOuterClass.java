package com.obtenor.chloe.dev.lock;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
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

public final class LockLogOuterClass {
   private static com.google.protobuf.Descriptors.FileDescriptor descriptor = com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
      new java.lang.String[]{
         "\n\u001cchloe/dev/lock/lockLog.proto\u0012\u000echloe.dev.lock\"N\n\u0007LockLog\u0012\f\n\u0004time\u0018\u0001 \u0001(\r\u0012\n\n\u0002id\u0018\u0002 \u0001(\r\u0012)\n\u0004type\u0018\u0003 \u0001(\u000e2\u001b.chloe.dev.lock.LockLogType*\u00a9\u0002\n\u000bLockLogType\u0012\u0010\n\fLogTypeUnset\u0010\u0000\u0012\r\n\tLogTypePw\u0010\u0001\u0012\u0016\n\u0012LogTypeFrigerPrint\u0010\u0002\u0012\u000f\n\u000bLogTypeCard\u0010\u0003\u0012\r\n\tLogTypeBT\u0010\u0004\u0012\u0015\n\u0011LogTypeRemoteAuth\u0010\b\u0012\u0010\n\fLogTypeNetPw\u0010\t\u0012\u0016\n\u0012LogTypePhysicalkey\u0010\n\u0012\u0011\n\rLogTypeManual\u0010\u000b\u0012\u0014\n\u0010LogWarnMultiAuth\u0010\u0010\u0012\u0017\n\u0013LogWarnNetPwInvaild\u0010\u0011\u0012\u001c\n\u0018LogWarnRemoteAuthInvaild\u0010\u0012\u0012\u000e\n\nLogSnapPic\u0010\u001e\u0012\u0010\n\fLogSnapVideo\u0010\u001fb\u0006proto3"
      },
      new com.google.protobuf.Descriptors.FileDescriptor[0]
   );
   private static final com.google.protobuf.Descriptors.Descriptor
      internal_static_chloe_dev_lock_LockLog_descriptor = (com.google.protobuf.Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
   private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_chloe_dev_lock_LockLog_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
         internal_static_chloe_dev_lock_LockLog_descriptor, new String[]{"Time", "Id", "Type"}
      );

   private LockLogOuterClass() {
   }

   public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
      registerAllExtensions((com.google.protobuf.ExtensionRegistryLite)registry);
   }

   public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
      return descriptor;
   }

   public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
   }

   public static final class LockLog
      extends GeneratedMessageV3
      implements LockLogOuterClass.LockLogOrBuilder {
      private static final long serialVersionUID = 0L;
      public static final int TIME_FIELD_NUMBER = 1;
      private int time_;
      public static final int ID_FIELD_NUMBER = 2;
      private int id_;
      public static final int TYPE_FIELD_NUMBER = 3;
      private int type_;
      private byte memoizedIsInitialized = -1;
      private static final LockLogOuterClass.LockLog DEFAULT_INSTANCE;
      private static final Parser<LockLogOuterClass.LockLog> PARSER;

      private LockLog(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
      }

      private LockLog() {
         this.type_ = 0;
      }

      protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new LockLogOuterClass.LockLog();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private LockLog(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         Objects.requireNonNull(extensionRegistry);
         UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
         boolean done = false;

         try {
            while(!done) {
               try {
                  int tag = input.readTag();
                  switch (tag) {
                     case 0:
                        done = true;
                        break;
                     case 8:
                        this.time_ = input.readUInt32();
                        break;
                     case 16:
                        this.id_ = input.readUInt32();
                        break;
                     case 24:
                        this.type_ = input.readEnum();
                        break;
                     default:
                        if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                           done = true;
                        }
                  }
               } catch (InvalidProtocolBufferException e) {
                  throw e.setUnfinishedMessage(this);
               } catch (IOException e) {
                  throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
               }
            }
         } finally {
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
         }

      }

      public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
         return LockLogOuterClass.internal_static_chloe_dev_lock_LockLog_descriptor;
      }

      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return LockLogOuterClass.internal_static_chloe_dev_lock_LockLog_fieldAccessorTable.ensureFieldAccessorsInitialized(LockLogOuterClass.LockLog.class, LockLogOuterClass.LockLog.Builder.class);
      }

      public int getTime() {
         return this.time_;
      }

      public int getId() {
         return this.id_;
      }

      public int getTypeValue() {
         return this.type_;
      }

      public LockLogOuterClass.LockLogType getType() {
         LockLogOuterClass.LockLogType result = LockLogOuterClass.LockLogType.valueOf(this.type_);
         return result == null ? LockLogOuterClass.LockLogType.UNRECOGNIZED : result;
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
         if (this.time_ != 0) {
            output.writeUInt32(1, this.time_);
         }

         if (this.id_ != 0) {
            output.writeUInt32(2, this.id_);
         }

         if (this.type_ != LockLogOuterClass.LockLogType.LogTypeUnset.getNumber()) {
            output.writeEnum(3, this.type_);
         }

         this.unknownFields.writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if (this.time_ != 0) {
               size += CodedOutputStream.computeUInt32Size(1, this.time_);
            }

            if (this.id_ != 0) {
               size += CodedOutputStream.computeUInt32Size(2, this.id_);
            }

            if (this.type_ != LockLogOuterClass.LockLogType.LogTypeUnset.getNumber()) {
               size += CodedOutputStream.computeEnumSize(3, this.type_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof LockLogOuterClass.LockLog)) {
            return super.equals(obj);
         } else {
            LockLogOuterClass.LockLog other = (LockLogOuterClass.LockLog)obj;
            if (this.getTime() != other.getTime()) {
               return false;
            } else if (this.getId() != other.getId()) {
               return false;
            } else if (this.type_ != other.type_) {
               return false;
            } else {
               return this.unknownFields.equals(other.unknownFields);
            }
         }
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.getTime();
            hash = 37 * hash + 2;
            hash = 53 * hash + this.getId();
            hash = 37 * hash + 3;
            hash = 53 * hash + this.type_;
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static LockLogOuterClass.LockLog parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (LockLogOuterClass.LockLog)PARSER.parseFrom(data);
      }

      public static LockLogOuterClass.LockLog parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (LockLogOuterClass.LockLog)PARSER.parseFrom(data, extensionRegistry);
      }

      public static LockLogOuterClass.LockLog parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (LockLogOuterClass.LockLog)PARSER.parseFrom(data);
      }

      public static LockLogOuterClass.LockLog parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (LockLogOuterClass.LockLog)PARSER.parseFrom(data, extensionRegistry);
      }

      public static LockLogOuterClass.LockLog parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (LockLogOuterClass.LockLog)PARSER.parseFrom(data);
      }

      public static LockLogOuterClass.LockLog parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (LockLogOuterClass.LockLog)PARSER.parseFrom(data, extensionRegistry);
      }

      public static LockLogOuterClass.LockLog parseFrom(InputStream input) throws IOException {
         return (LockLogOuterClass.LockLog)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static LockLogOuterClass.LockLog parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (LockLogOuterClass.LockLog)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static LockLogOuterClass.LockLog parseDelimitedFrom(InputStream input) throws IOException {
         return (LockLogOuterClass.LockLog)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static LockLogOuterClass.LockLog parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (LockLogOuterClass.LockLog)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static LockLogOuterClass.LockLog parseFrom(CodedInputStream input) throws IOException {
         return (LockLogOuterClass.LockLog)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static LockLogOuterClass.LockLog parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (LockLogOuterClass.LockLog)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public LockLogOuterClass.LockLog.Builder newBuilderForType() {
         return newBuilder();
      }

      public static LockLogOuterClass.LockLog.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static LockLogOuterClass.LockLog.Builder newBuilder(LockLogOuterClass.LockLog prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public LockLogOuterClass.LockLog.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new LockLogOuterClass.LockLog.Builder() : (new LockLogOuterClass.LockLog.Builder())
            .mergeFrom(this);
      }

      protected LockLogOuterClass.LockLog.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         LockLogOuterClass.LockLog.Builder builder = new LockLogOuterClass.LockLog.Builder(parent);
         return builder;
      }

      public static LockLogOuterClass.LockLog getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<LockLogOuterClass.LockLog> parser() {
         return PARSER;
      }

      public Parser<LockLogOuterClass.LockLog> getParserForType() {
         return PARSER;
      }

      public LockLogOuterClass.LockLog getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      static {
         DEFAULT_INSTANCE = new LockLogOuterClass.LockLog();
         PARSER = new AbstractParser<LockLogOuterClass.LockLog>() {
            public LockLogOuterClass.LockLog parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
               return new LockLogOuterClass.LockLog(input, extensionRegistry);
            }
         };
      }

      public static final class Builder extends GeneratedMessageV3.Builder<LockLogOuterClass.LockLog.Builder> implements LockLogOuterClass.LockLogOrBuilder {
         private int time_;
         private int id_;
         private int type_ = 0;

         public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
            return LockLogOuterClass.internal_static_chloe_dev_lock_LockLog_descriptor;
         }

         protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return LockLogOuterClass.internal_static_chloe_dev_lock_LockLog_fieldAccessorTable.ensureFieldAccessorsInitialized(LockLogOuterClass.LockLog.class, LockLogOuterClass.LockLog.Builder.class);
         }

         private Builder() {
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (LockLogOuterClass.LockLog.alwaysUseFieldBuilders) {
            }

         }

         public LockLogOuterClass.LockLog.Builder clear() {
            super.clear();
            this.time_ = 0;
            this.id_ = 0;
            this.type_ = 0;
            return this;
         }

         public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
            return LockLogOuterClass.internal_static_chloe_dev_lock_LockLog_descriptor;
         }

         public LockLogOuterClass.LockLog getDefaultInstanceForType() {
            return LockLogOuterClass.LockLog.getDefaultInstance();
         }

         public LockLogOuterClass.LockLog build() {
            LockLogOuterClass.LockLog result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public LockLogOuterClass.LockLog buildPartial() {
            LockLogOuterClass.LockLog result = new LockLogOuterClass.LockLog(this);
            result.time_ = this.time_;
            result.id_ = this.id_;
            result.type_ = this.type_;
            this.onBuilt();
            return result;
         }

         public LockLogOuterClass.LockLog.Builder clone() {
            return (LockLogOuterClass.LockLog.Builder)super.clone();
         }

         public LockLogOuterClass.LockLog.Builder setField(com.google.protobuf.Descriptors.FieldDescriptor field, Object value) {
            return (LockLogOuterClass.LockLog.Builder)super.setField(field, value);
         }

         public LockLogOuterClass.LockLog.Builder clearField(com.google.protobuf.Descriptors.FieldDescriptor field) {
            return (LockLogOuterClass.LockLog.Builder)super.clearField(field);
         }

         public LockLogOuterClass.LockLog.Builder clearOneof(com.google.protobuf.Descriptors.OneofDescriptor oneof) {
            return (LockLogOuterClass.LockLog.Builder)super.clearOneof(oneof);
         }

         public LockLogOuterClass.LockLog.Builder setRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, int index, Object value) {
            return (LockLogOuterClass.LockLog.Builder)super.setRepeatedField(field, index, value);
         }

         public LockLogOuterClass.LockLog.Builder addRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, Object value) {
            return (LockLogOuterClass.LockLog.Builder)super.addRepeatedField(field, value);
         }

         public LockLogOuterClass.LockLog.Builder mergeFrom(Message other) {
            if (other instanceof LockLogOuterClass.LockLog) {
               return this.mergeFrom((LockLogOuterClass.LockLog)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public LockLogOuterClass.LockLog.Builder mergeFrom(LockLogOuterClass.LockLog other) {
            if (other == LockLogOuterClass.LockLog.getDefaultInstance()) {
               return this;
            } else {
               if (other.getTime() != 0) {
                  this.setTime(other.getTime());
               }

               if (other.getId() != 0) {
                  this.setId(other.getId());
               }

               if (other.type_ != 0) {
                  this.setTypeValue(other.getTypeValue());
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            return true;
         }

         public LockLogOuterClass.LockLog.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            LockLogOuterClass.LockLog parsedMessage = null;

            try {
               parsedMessage = (LockLogOuterClass.LockLog)LockLogOuterClass.LockLog.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (LockLogOuterClass.LockLog)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public int getTime() {
            return this.time_;
         }

         public LockLogOuterClass.LockLog.Builder setTime(int value) {
            this.time_ = value;
            this.onChanged();
            return this;
         }

         public LockLogOuterClass.LockLog.Builder clearTime() {
            this.time_ = 0;
            this.onChanged();
            return this;
         }

         public int getId() {
            return this.id_;
         }

         public LockLogOuterClass.LockLog.Builder setId(int value) {
            this.id_ = value;
            this.onChanged();
            return this;
         }

         public LockLogOuterClass.LockLog.Builder clearId() {
            this.id_ = 0;
            this.onChanged();
            return this;
         }

         public int getTypeValue() {
            return this.type_;
         }

         public LockLogOuterClass.LockLog.Builder setTypeValue(int value) {
            this.type_ = value;
            this.onChanged();
            return this;
         }

         public LockLogOuterClass.LockLogType getType() {
            LockLogOuterClass.LockLogType result = LockLogOuterClass.LockLogType.valueOf(this.type_);
            return result == null ? LockLogOuterClass.LockLogType.UNRECOGNIZED : result;
         }

         public LockLogOuterClass.LockLog.Builder setType(LockLogOuterClass.LockLogType value) {
            Objects.requireNonNull(value);
            this.type_ = value.getNumber();
            this.onChanged();
            return this;
         }

         public LockLogOuterClass.LockLog.Builder clearType() {
            this.type_ = 0;
            this.onChanged();
            return this;
         }

         public final LockLogOuterClass.LockLog.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (LockLogOuterClass.LockLog.Builder)super.setUnknownFields(unknownFields);
         }

         public final LockLogOuterClass.LockLog.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (LockLogOuterClass.LockLog.Builder)super.mergeUnknownFields(unknownFields);
         }
      }
   }

   public interface LockLogOrBuilder extends MessageOrBuilder {
      int getTime();

      int getId();

      int getTypeValue();

      LockLogOuterClass.LockLogType getType();
   }

   public static enum LockLogType implements ProtocolMessageEnum {
      LogTypeUnset(0),
      LogTypePw(1),
      LogTypeFrigerPrint(2),
      LogTypeCard(3),
      LogTypeBT(4),
      LogTypeRemoteAuth(8),
      LogTypeNetPw(9),
      LogTypePhysicalkey(10),
      LogTypeManual(11),
      LogWarnMultiAuth(16),
      LogWarnNetPwInvaild(17),
      LogWarnRemoteAuthInvaild(18),
      LogSnapPic(30),
      LogSnapVideo(31),
      UNRECOGNIZED(-1);

      public static final int LogTypeUnset_VALUE = 0;
      public static final int LogTypePw_VALUE = 1;
      public static final int LogTypeFrigerPrint_VALUE = 2;
      public static final int LogTypeCard_VALUE = 3;
      public static final int LogTypeBT_VALUE = 4;
      public static final int LogTypeRemoteAuth_VALUE = 8;
      public static final int LogTypeNetPw_VALUE = 9;
      public static final int LogTypePhysicalkey_VALUE = 10;
      public static final int LogTypeManual_VALUE = 11;
      public static final int LogWarnMultiAuth_VALUE = 16;
      public static final int LogWarnNetPwInvaild_VALUE = 17;
      public static final int LogWarnRemoteAuthInvaild_VALUE = 18;
      public static final int LogSnapPic_VALUE = 30;
      public static final int LogSnapVideo_VALUE = 31;
      private static final Internal.EnumLiteMap<LockLogOuterClass.LockLogType> internalValueMap = new Internal.EnumLiteMap<LockLogOuterClass.LockLogType>() {
         public LockLogOuterClass.LockLogType findValueByNumber(int number) {
            return LockLogOuterClass.LockLogType.forNumber(number);
         }
      };
      private static final LockLogOuterClass.LockLogType[] VALUES = values();
      private final int value;

      public final int getNumber() {
         if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
         } else {
            return this.value;
         }
      }

      @Deprecated
      public static LockLogOuterClass.LockLogType valueOf(int value) {
         return forNumber(value);
      }

      public static LockLogOuterClass.LockLogType forNumber(int value) {
         switch (value) {
            case 0:
               return LogTypeUnset;
            case 1:
               return LogTypePw;
            case 2:
               return LogTypeFrigerPrint;
            case 3:
               return LogTypeCard;
            case 4:
               return LogTypeBT;
            case 5:
            case 6:
            case 7:
            default:
               switch (value) {
                  case 30:
                     return LogSnapPic;
                  case 31:
                     return LogSnapVideo;
                  default:
                     return null;
               }
            case 8:
               return LogTypeRemoteAuth;
            case 9:
               return LogTypeNetPw;
            case 10:
               return LogTypePhysicalkey;
            case 11:
               return LogTypeManual;
            case 16:
               return LogWarnMultiAuth;
            case 17:
               return LogWarnNetPwInvaild;
            case 18:
               return LogWarnRemoteAuthInvaild;
         }
      }

      public static Internal.EnumLiteMap<LockLogOuterClass.LockLogType> internalGetValueMap() {
         return internalValueMap;
      }

      public final Descriptors.EnumValueDescriptor getValueDescriptor() {
         if (this == UNRECOGNIZED) {
            throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
         } else {
            return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(this.ordinal());
         }
      }

      public final Descriptors.EnumDescriptor getDescriptorForType() {
         return getDescriptor();
      }

      public static final Descriptors.EnumDescriptor getDescriptor() {
         return (Descriptors.EnumDescriptor)LockLogOuterClass.getDescriptor().getEnumTypes().get(0);
      }

      public static LockLogOuterClass.LockLogType valueOf(Descriptors.EnumValueDescriptor desc) {
         if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
         } else {
            return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
         }
      }

      private LockLogType(int value) {
         this.value = value;
      }
   }
}
