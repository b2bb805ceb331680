/*
 * Feeds okio Buffers to HeaderParser and checks three things: the parsed okhttp Headers, the bytes
 * left unread after the block, and the EOFException raised once the block outgrows its byte limit.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.EOFException;

import okhttp3.Headers;
import okio.Buffer;

import org.junit.Test;

/** HeaderParser as okhttp's header block reader: one byte budget for the whole block. */
public class HeaderParserTest {
    /**
     * Gives length copies of c plus CRLF, so a line is length + 2 bytes.
     */
    private static String line(char c, int length) {
        StringBuilder sb = new StringBuilder(length + 2);
        for (int i = 0; i < length; i++) {
            sb.append(c);
        }
        return sb.append("\r\n").toString();
    }

    @Test
    public void readsTheBlockUpToTheEmptyLine() throws Exception {
        // The block ends at the first empty line, and body stays unread in the source.
        Buffer source = new Buffer().writeUtf8("Content-Type: text/plain\r\n:path:/x\r\nbare\r\n\r\nbody");
        Headers headers = new HeaderParser(source).readHeaders();
        assertEquals("text/plain", headers.get("Content-Type"));
        // A leading colon belongs to the name, so ":path:/x" splits at its second colon.
        assertEquals("/x", headers.get(":path"));
        assertEquals("bare", headers.value(2));
        // A line without a colon becomes a value with an empty name.
        assertEquals("", headers.name(2));
        assertEquals("body", source.readUtf8());
    }

    @Test
    public void theLinesShareOne256KiBLimit() throws Exception {
        // Each line alone fits the 256 KiB limit; together they exceed it.
        Buffer fits = new Buffer().writeUtf8("a: " + line('x', 100 * 1024)).writeUtf8("\r\n");
        assertEquals(1, new HeaderParser(fits).readHeaders().size());

        // 204805 + 102405 = 307210 bytes before the closing CRLF, past the 262144 budget that the
        // two lines share.
        Buffer tooLong = new Buffer().writeUtf8("a: " + line('x', 200 * 1024))
                .writeUtf8("b: " + line('y', 100 * 1024)).writeUtf8("\r\n");
        assertThrows(EOFException.class, () -> new HeaderParser(tooLong).readHeaders());
    }
}
