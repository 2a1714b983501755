/*
 * Checks the message classes against the protobuf wire format. It covers round trips through
 * toByteString and parseFrom, builders that do not alter built messages, and decoding of bytes
 * written field by field with CodedOutputStream. It also covers the defaults for empty input and
 * an enum number with no constant. The CodedOutputStream cases write field numbers directly, so
 * they pin which tag each getter reads.
 */
package app.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class MessagesTest {
    private static ByteString bytes(String text) {
        // getBytes uses the platform charset. The ASCII test strings encode the same under any
        // common one.
        return ByteString.copyFrom(text.getBytes());
    }

    @Test
    public void envelopeAndRequestFieldsComeBackFromTheirBytes() {
        Envelope envelope = Envelope.newBuilder().setVersion(3)
                .setHeader(Header.newBuilder().setSequence(42).build())
                .setData(bytes("packet")).build();
        Envelope envelopeBack = Envelope.parseFrom(envelope.toByteString());
        assertEquals(3, envelopeBack.getVersion());
        assertEquals(42, envelopeBack.getHeader().getSequence());
        assertEquals(bytes("packet"), envelopeBack.getData());

        // Status2's default instance must come back with status OK after the round trip through
        // the request's config field.
        Request request = Request.newBuilder().setVersion(1).setConfig(Status2.getDefaultInstance()).setData(bytes("de")).build();
        Request requestBack = Request.parseFrom(request.toByteString());
        assertEquals(1, requestBack.getVersion());
        assertEquals(StatusType.OK, requestBack.getConfig().getStatus());
        assertEquals(bytes("de"), requestBack.getData());
    }

    @Test
    public void aBuiltMessageIsNotChangedByItsBuilderLater() {
        // build must take a snapshot: after build, changing the builder to 2 leaves the first
        // message at 1 while a new build gives 2.
        Header.HeaderBuilder builder = Header.newBuilder().setSequence(1);
        Header first = builder.build();
        builder.setSequence(2);
        assertEquals(1, first.getSequence());
        assertEquals(2, builder.build().getSequence());
    }

    @Test
    public void replyAcknowledgementAndStatusAreReadFromTheWire() throws IOException {
        ByteArrayOutputStream status = new ByteArrayOutputStream();
        CodedOutputStream statusOut = CodedOutputStream.newInstance(status);
        // The status message has field 1 = 1, which decodes as REFUSED, and field 2 = 9, which
        // decodes as the count.
        statusOut.writeInt32(1, 1);
        statusOut.writeInt32(2, 9);
        statusOut.flush();
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        CodedOutputStream replyOut = CodedOutputStream.newInstance(reply);
        // The status is nested as length-delimited field 1 of the reply. Field 9 has no meaning
        // for Reply and must be skipped without error.
        replyOut.writeByteArray(1, status.toByteArray());
        replyOut.writeInt32(2, 17);
        replyOut.writeString(9, "an unknown field is skipped");
        replyOut.flush();
        Reply parsed = Reply.parseFrom(ByteString.copyFrom(reply.toByteArray()));
        assertEquals(StatusType.REFUSED, parsed.getPayload().getStatus());
        assertEquals(9, parsed.getPayload().getCount());
        assertEquals(17, parsed.getCode());

        ByteArrayOutputStream acknowledgement = new ByteArrayOutputStream();
        CodedOutputStream ackOut = CodedOutputStream.newInstance(acknowledgement);
        // The acknowledgement has a header nested as field 1 and status 3 written as plain int
        // field 2.
        ackOut.writeByteArray(1, Header.newBuilder().setSequence(5).build().toByteArray());
        ackOut.writeInt32(2, 3);
        ackOut.flush();
        Acknowledgement ack = Acknowledgement.parseFrom(ByteString.copyFrom(acknowledgement.toByteArray()));
        assertEquals(5, ack.getHeader().getSequence());
        assertEquals(3, ack.getStatus());
    }

    @Test
    public void emptyBytesGiveTheDefaults() {
        // Empty input gives every field its zero default. Nested header and payload come back
        // non-null with zero contents, and the status is OK.
        assertEquals(0, Envelope.parseFrom(ByteString.EMPTY).getVersion());
        assertEquals(0, Envelope.parseFrom(ByteString.EMPTY).getHeader().getSequence());
        assertArrayEquals(new byte[0], Request.parseFrom(ByteString.EMPTY).getData().toByteArray());
        assertEquals(StatusType.OK, Reply.parseFrom(ByteString.EMPTY).getPayload().getStatus());
        assertEquals(0, Acknowledgement.parseFrom(ByteString.EMPTY).getStatus());
    }

    @Test
    public void anUnknownStatusNumberIsUnrecognized() throws IOException {
        ByteArrayOutputStream status = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(status);
        // 77 matches no StatusType constant, so getStatus must give UNRECOGNIZED instead of
        // failing the parse.
        out.writeInt32(1, 77);
        out.flush();
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        CodedOutputStream replyOut = CodedOutputStream.newInstance(reply);
        replyOut.writeByteArray(1, status.toByteArray());
        replyOut.flush();
        assertEquals(StatusType.UNRECOGNIZED, Reply.parseFrom(ByteString.copyFrom(reply.toByteArray())).getPayload().getStatus());
    }
}
