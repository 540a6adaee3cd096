/*
 * Checks SortedArrayList with AppSorter.DEFAULT_ORDER: a list built from unsorted items is put in
 * app-name order, and addSorted places each new item in that order. Items are identified by
 * package, so the joined package names show the order.
 */
package com.jalvoria.changelogviewer;

import static org.junit.Assert.assertEquals;

import com.jalvoria.changelogviewer.core.AppSorter;
import com.jalvoria.changelogviewer.interfaces.SortedArrayList;
import com.jalvoria.changelogviewer.pinfo2.LocalPInfo;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataSortedListTest {

    private static LocalPInfo app(String packageName, String name) {
        return new LocalPInfo(packageName, name, "1", 1, new Date(), false);
    }

    private static String names(SortedArrayList<LocalPInfo> list) {
        StringBuilder sb = new StringBuilder();
        for (LocalPInfo info : list) {
            sb.append(info.getPackageName()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void keepsTheByNameOrderIgnoringCaseAndAccents() {
        // The constructor sorts the items: "Alpha" comes first despite its capital, and "écho"
        // lands after "charlie" as if it were unaccented.
        SortedArrayList<LocalPInfo> list = new SortedArrayList<LocalPInfo>(Arrays.asList(
                app("c", "charlie"), app("a", "Alpha"), app("e", "écho")), AppSorter.DEFAULT_ORDER);
        assertEquals("a c e", names(list));

        list.addSorted(app("b", "bravo"));
        list.addSorted(app("z", "Zulu"));
        // aardvark goes before Alpha because, without case, "aa" < "al".
        list.addSorted(app("a0", "aardvark"));
        assertEquals("a0 a b c e z", names(list));
    }

    @Test
    public void addsEqualNamesAfterTheOnesAlreadyThere() {
        SortedArrayList<LocalPInfo> list = new SortedArrayList<LocalPInfo>(AppSorter.DEFAULT_ORDER);
        // Names that are equal ignoring case keep their insertion order, because each is placed
        // after the equal ones already present, while "Aaa" still goes first.
        list.addSorted(app("first", "App"));
        list.addSorted(app("second", "app"));
        list.addSorted(app("third", "APP"));
        list.addSorted(app("before", "Aaa"));
        assertEquals("before first second third", names(list));
    }
}
