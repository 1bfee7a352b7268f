/*
 * Unit checks of the util helpers. SimpleTree turns flat nodes linked by parentId into nested
 * child lists and ancestor id lists. Collects wraps a list for filtering, sorting, paging,
 * grouping, summing and array conversion. StringUtil makes random codes and strips blanks, and
 * AppCopyUtil gives copies new ids and an app id while remapping parent links.
 */
package com.cyvedex.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.cyvedex.domain.BaseDomain;
import com.cyvedex.domain.TreeDomain;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

import org.junit.Rule;
import org.junit.Test;
import org.springframework.boot.test.rule.OutputCapture;

public class UtilTest {

    @Rule
    public OutputCapture output = new OutputCapture();

    @Getter
    @AllArgsConstructor
    public static class Line {
        private Integer qty;
    }

    /**
     * parentId and childs are the tree links; the tree builders fill childs, which the checks then
     * read back.
     */
    @Getter
    @Setter
    public static class Node extends BaseDomain implements TreeDomain {
        private static final long serialVersionUID = 1L;
        private String parentId;
        private String type;
        private Long count;
        private Integer size;
        private List<?> childs;

        public Node() {
        }

        Node(String id, String parentId, String type, long count) {
            setId(id);
            this.parentId = parentId;
            this.type = type;
            this.count = count;
        }
    }

    /**
     * Two parentId "0" nodes, 1 and 4, with chain 1→2→3; types a,b,a,b and counts 5,3,4,1.
     */
    private List<Node> nodes() {
        return new ArrayList<>(Arrays.asList(new Node("1", "0", "a", 5), new Node("2", "1", "b", 3),
                new Node("3", "2", "a", 4), new Node("4", "0", "b", 1)));
    }

    private List<String> ids(List<?> nodes) {
        List<String> ids = new ArrayList<>();
        nodes.forEach(n -> ids.add(((Node) n).getId()));
        return ids;
    }

    @Test
    public void simpleTreeBuildsChildrenAndParentLists() {
        List<Node> roots = new SimpleTree<Node>().initTree(nodes());
        // Only nodes 1 and 4 come back at top level, in input order, with 2 nested under 1 and 3
        // under 2.
        assertEquals(Arrays.asList("1", "4"), ids(roots));
        Node second = (Node) roots.get(0).getChilds().get(0);
        assertEquals("2", second.getId());
        assertEquals(Arrays.asList("3"), ids(second.getChilds()));

        Map<String, List<String>> parents = new SimpleTree<Node>().initParentList(nodes());
        // Ancestor lists run nearest first, so 3 gives 2 then 1, and a top-level node maps to an
        // empty list rather than null.
        assertEquals(Arrays.asList("2", "1"), parents.get("3"));
        assertEquals(Collections.emptyList(), parents.get("4"));
    }

    @Test
    public void collectsFiltersSortsGroupsAndSums() {
        assertEquals(Arrays.asList("1", "3"), ids(Collects.of(nodes()).filter(n -> "a".equals(n.getType())).toList()));
        // Counts 5,3,4,1 sort ascending to ids 4,2,3,1, and reversed gives 1,3,2,4.
        assertEquals(Arrays.asList("4", "2", "3", "1"), ids(Collects.of(nodes()).sorted(Node::getCount).toList()));
        assertEquals(Arrays.asList("1", "3", "2", "4"), ids(Collects.of(nodes()).reversed(Node::getCount).toList()));
        assertEquals(Arrays.asList("2", "3"), ids(Collects.of(nodes()).skip(1, 1).toList()));
        assertEquals(Arrays.asList("3", "4"), ids(Collects.of(nodes()).limit(2, 5).toList()));

        Map<String, List<Node>> byType = Collects.of(nodes()).groupingBy(Node::getType);
        assertEquals(Arrays.asList("1", "3"), ids(byType.get("a")));
        // Two key functions nest the maps by type, then parentId; type b under parent "0" holds
        // only node 4.
        Map<String, Map<String, List<Node>>> byTypeAndParent = Collects.of(nodes()).groupingBy(Node::getType, Node::getParentId);
        assertEquals(Arrays.asList("4"), ids(byTypeAndParent.get("b").get("0")));

        // Counts 5+3+4+1 make 13, returned as a Long like the getter.
        assertEquals(Long.valueOf(13), Collects.of(nodes()).sum(Node::getCount));
        // An empty list sums to 0 of the getter's type rather than null.
        assertEquals(Integer.valueOf(0), Collects.of(new ArrayList<Node>()).sum(Node::getSize));
        List<Node> sized = nodes();
        sized.get(1).setSize(5);
        sized.get(2).setSize(7);
        sized.get(3).setSize(9);
        // Node 1's size stays null and adds nothing: 5+7+9 = 21.
        assertEquals(Integer.valueOf(21), Collects.of(sized).sum(Node::getSize));
        // 没有无参构造时，仍按getter的类型返回
        assertEquals(Integer.valueOf(12), Collects.of(Arrays.asList(new Line(null), new Line(5), new Line(7))).sum(Line::getQty));

        // An empty list gives an empty map even with three functions.
        assertEquals(Collections.emptyMap(), Collects.of(new ArrayList<Node>()).groupingBy(Node::getType, Node::getParentId, Node::getId));
        // toArray keeps node 1's null size in the first position.
        assertArrayEquals(new Integer[]{null, 5, 7, 9}, Collects.of(sized).toArray(Node::getSize));
        // Mixed Integer and Long values come back unchanged under Number.
        assertArrayEquals(new Number[]{1, 2L}, Collects.<Number>of(Arrays.asList(1, 2L)).toArray(n -> n));
    }

    @Test
    public void stringUtilRandomCodeAndBlankRemoval() {
        String code = StringUtil.createRandomNumberSequence(6);
        assertEquals(6, code.length());
        // The generated code must not show up in console output.
        assertFalse(output.toString().contains(code));
        // Ordinary spaces and the full-width space U+3000 are both removed; other characters stay.
        assertEquals("a*b|c", StringUtil.removeAllBlank(" a * b |\u3000c "));
    }

    @Test
    public void appCopyRemapsParentIds() {
        List<Node> list = nodes();
        Map<String, String> idMap = new HashMap<>();
        // Afterwards idMap has one entry per node, and each node has a new 32-character id and app
        // id app-2. Parent links point at the new ids, while the top-level "0" parent is kept.
        AppCopyUtil.copyDataAndHandleParent(list, idMap, "app-2", null);

        assertEquals(4, idMap.size());
        assertNotEquals("1", list.get(0).getId());
        assertEquals(32, list.get(0).getId().length());
        assertEquals("app-2", list.get(0).getAppId());
        assertEquals("0", list.get(0).getParentId());
        assertEquals(list.get(0).getId(), list.get(1).getParentId());
        assertEquals(list.get(1).getId(), list.get(2).getParentId());
    }
}
