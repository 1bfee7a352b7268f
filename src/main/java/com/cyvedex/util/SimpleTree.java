/*
 * Builds a forest from a flat list of TreeDomain nodes linked by parent id, and computes each
 * node's ancestor ids. initTree groups all nodes by parent id and keeps those whose parent id
 * matches the requested root. cycle then walks down from those roots, attaching each node's group
 * as its children. Parent links must be acyclic, or the recursion does not end.
 */
package com.cyvedex.util;

import com.cyvedex.domain.TreeDomain;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * 通用树结构
 *
 */
public class SimpleTree <T extends TreeDomain>{
	
	public List<T> initTree(List<T> lists) {
		return initTree(lists, TreeDomain.PARENT_ID);
	}
	
	/**
	 * Example: A (parent is root), B (parent A), C (parent B) yields [A] with A.childs=[B] and
	 * B.childs=[C]; nodes without children keep their childs untouched.
	 */
	public List<T> initTree(List<T> lists, String parentId) {
		List<T> childList = new LinkedList<>();
		if(lists != null && lists.size() > 0) {
			Map<String, List<T>> treeMap = new HashMap<>();
			for(T tree: lists) {
				String pid = tree.getParentId();
				if(StringUtils.equals(pid, parentId)) {
					childList.add(tree);
				}
				if(!treeMap.containsKey(pid)) {
					treeMap.put(pid, new LinkedList<>());
				}
				List<T> tempList = treeMap.get(pid);
				tempList.add(tree);
			}
			cycle(treeMap, childList);
		}
		return childList;
	}
	
	private void cycle(Map<String, List<T>> treeMap, List<T> childList) {
		if(childList != null && childList.size() > 0) {
			for(T tree: childList) {
				if(treeMap.containsKey(tree.getId())) {
					List<T> childs = new LinkedList<>();
					// Each node gets its own copy of the group list.
					childs.addAll(treeMap.get(tree.getId()));
					tree.setChilds(childs);
					if(childs.size() > 0) {
						cycle(treeMap, childs);
					}
				}
			}
		}
	}
	
	/**
	 * 初始化父节点id列表
	 * @param lists
	 * @return
	 */
	public Map<String, List<String>> initParentList(List<T> lists){
		Map<String, List<String>> targetMap = new HashMap<>();
		if(lists != null && lists.size() > 0) {
			// Collectors.toMap throws on a duplicate id or a null parent id.
			Map<String, String> sourceMap = lists.stream().collect(Collectors.toMap(TreeDomain::getId, TreeDomain::getParentId));
			lists.forEach(e -> {
				targetMap.computeIfAbsent(e.getId(), (k)->{return new LinkedList<String>();});
				cycleParentId(sourceMap, targetMap.get(e.getId()), e.getId());
			});
		}
		return targetMap;
	}
	
	/**
	 * Collects ancestors nearest first, so C gives [B, A]. It stops at a blank id or the root id,
	 * and also after adding a parent that has no entry of its own.
	 */
	private void cycleParentId(Map<String, String> sourceMap, List<String> targetList, String id) {
		String value = sourceMap.get(id);
		if(StringUtils.isNotBlank(value) && !TreeDomain.PARENT_ID.equals(value)) {
			if(!targetList.contains(value)) {
				targetList.add(value);
			}
			cycleParentId(sourceMap, targetList, value);
		}
	}
}
