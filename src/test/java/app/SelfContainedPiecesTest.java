/*
 * Unit tests that drive small standalone helpers directly: Punycode's bias and digit functions,
 * IntRange, the lazy Sequence wrappers, and StorageUtils.unzip against a real temporary zip. Two
 * toList helpers drain an Iterable or a Sequence into a list, so each result can be compared with
 * Arrays.asList.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import java.util.Arrays;
import java.util.List;

import app.functional.DispatchMapper;
import app.functional.DropSequence;
import app.functional.FilteringSequence;
import app.functional.IteratorSequence;
import app.functional.ModeSequence;
import app.functional.SequencesKt;
import app.functional.FlatteningSequence;
import app.idn.Punycode;
import app.range.IntRange;
import app.storage.StorageUtils;
import kotlin.sequences.Sequence;

import org.junit.Test;

/** The merged classes' self-contained pieces, through the first commit's code. */
public class SelfContainedPiecesTest {
    private static List<Object> toList(Iterable<?> items) {
        List<Object> out = new ArrayList<>();
        items.forEach(out::add);
        return out;
    }

    /**
     * Walks the sequence once through its iterator, collecting every element in order.
     */
    private static List<Object> toList(Sequence<?> sequence) {
        List<Object> out = new ArrayList<>();
        sequence.iterator().forEachRemaining(out::add);
        return out;
    }

    @Test
    public void punycodeAdaptsTheBiasAndMapsDigits() {
        // First delta is damped by 700: 1000 / 700 = 1, + 1 / 1 = 2 -> 2 * 36 / 40 = 1.
        assertEquals(1, Punycode.adapt(1000, 1, true));
        // Later deltas are halved: 50000 + 5000 = 55000 -> /35 twice (k = 72) -> 44 -> 72 + 1584 / 82.
        assertEquals(91, Punycode.adapt(100000, 10, false));
        // Digits 0 to 25 map to letters starting at 'a', and digit 26 onward to digits starting at
        // '0', as these two ends show.
        assertEquals('a', Punycode.digitToBasic(0));
        assertEquals('0', Punycode.digitToBasic(26));
        assertEquals("xn--", Punycode.acePrefix.utf8());
    }

    @Test
    public void intRangeIteratesAndComparesItsBounds() {
        // The third argument is the step. Both bounds are inclusive, as the 2..5 text and
        // contains(5) show.
        IntRange range = new IntRange(2, 5, 1);
        assertEquals("2..5", range.toString());
        assertEquals(Arrays.asList(2, 3, 4, 5), toList(range));
        assertTrue(range.contains(5));
        assertFalse(range.contains(6));
        // Every empty range equals EMPTY and hashes to -1.
        assertEquals(IntRange.EMPTY, new IntRange(9, 3, 1));
        assertEquals(-1, new IntRange(9, 3, 1).hashCode());
        assertFalse(new IntRange(9, 3, 1).iterator().hasNext());
        // A step of 2 from 1 towards 6 ends at 5, the last value it reaches.
        assertEquals(Arrays.asList(1, 3, 5), toList(new IntRange(1, 6, 2)));
    }

    @Test
    public void filteredSequenceKeepsOrDropsTheMatches() {
        // numbers is iterated three times below, twice filtered and once nested, so it must yield
        // its list afresh on each pass.
        Sequence<Integer> numbers = new IteratorSequence<>(3, Arrays.asList(1, 2, 3, 4, 5, 6));
        // The boolean picks whether the elements that match the predicate are kept (true) or
        // dropped (false).
        assertEquals(Arrays.asList(2, 4, 6), toList(new FilteringSequence<Integer>(numbers, true, n -> n % 2 == 0)));
        assertEquals(Arrays.asList(1, 3, 5), toList(new FilteringSequence<Integer>(numbers, false, n -> n % 2 == 0)));
        // mapNotNull filters the mapped values through DispatchMapper 2, dropping the nulls.
        Sequence<Integer> countdown = SequencesKt.generateSequence(5, n -> n > 1 ? n - 1 : null);
        // The even values 4 and 2 map to null and vanish, so 5, 3, 1 become 50, 30, 10 in order.
        assertEquals(Arrays.asList(50, 30, 10), SequencesKt.toList(SequencesKt.mapNotNull(countdown, n -> n % 2 == 0 ? null : n * 10)));
        // FlatteningSequence with DispatchMapper 0 flattens a sequence of sequences, skipping empty ones.
        Sequence<Sequence<Integer>> nested = new IteratorSequence<>(3, Arrays.asList(
                new IteratorSequence<>(3, Arrays.asList(1, 2)), new IteratorSequence<>(3, new ArrayList<Integer>()), numbers));
        Sequence<?> flat = new FlatteningSequence<Sequence<Integer>, Sequence<Integer>>(nested, s -> s, new DispatchMapper(0));
        // The inner sequences are joined in order: 1 and 2, nothing from the empty list, then all
        // six numbers.
        assertEquals("1, 2, 1, 2, 3, 4, 5, 6", SequencesKt.joinToString$default(flat, ", ", null, 32));
    }

    @Test
    public void generatedSequenceStopsAtNullAndDropsItsHead() {
        // Takes a seed supplier and a step. countdown is reused by every assertion below, so it
        // must restart from 5 each time.
        Sequence<Integer> countdown = new ModeSequence<Integer>(() -> 5, n -> n > 1 ? n - 1 : null);
        assertEquals(Arrays.asList(5, 4, 3, 2, 1), toList(countdown));
        // Dropping 2 of 5, 4, 3, 2, 1 leaves 3, 2, 1. A further drop(1) skips one more, and
        // take(1) keeps only 3.
        assertEquals(Arrays.asList(3, 2, 1), toList(new DropSequence<>(countdown, 2)));
        assertEquals(Arrays.asList(2, 1), toList(new DropSequence<>(countdown, 2).drop(1)));
        assertEquals(Arrays.asList(3), toList(new DropSequence<>(countdown, 2).take(1)));
    }

    /**
     * Writes a zip into dir whose entries hold their own names as content, so each extracted
     * file's bytes can be checked against its path. Entry names are used as given, ../ segments
     * included.
     */
    private static File zip(File dir, String... names) throws IOException {
        File file = new File(dir, "in.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (String name : names) {
                out.putNextEntry(new ZipEntry(name));
                out.write(name.getBytes());
                out.closeEntry();
            }
        }
        return file;
    }

    @Test
    public void unzipWritesEntriesAndRefusesOnesThatEscape() throws IOException {
        File dir = Files.createTempDirectory("unzip").toFile();
        File target = new File(dir, "out");
        // The nested entry a/b.txt needs its folder a created under target.
        StorageUtils.unzip(zip(dir, "a/b.txt", "c.txt").getPath(), target.getPath());
        assertEquals("a/b.txt", new String(Files.readAllBytes(new File(target, "a/b.txt").toPath())));
        assertTrue(new File(target, "c.txt").isFile());

        // The entry name ../evil.txt, taken relative to target, points at dir itself, one level
        // up.
        File escaping = zip(dir, "../evil.txt");
        assertThrows(IOException.class, () -> StorageUtils.unzip(escaping.getPath(), target.getPath()));
        // The failure must come before anything is written: no evil.txt may appear next to target.
        assertFalse(new File(dir, "evil.txt").exists());
    }
}
