/*
 * Adds creation and update timestamps to the GenericDomain base, with Lombok generating the
 * accessors.
 */
package com.cyvedex.domain;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class BaseDomain extends GenericDomain {
	private static final long serialVersionUID = -2851036457102634471L;

	private Date createTime;
	private Date updateTime;

	@Override
	public String toString() {
		// Prints the parent's fields first through super.toString(), then both timestamps.
		return "BaseDomain(super=" + super.toString() + ", createTime=" + getCreateTime() + ", updateTime=" + getUpdateTime() + ")";
	}
}
