/*
 * Serializable base entity with id, appId and isDeleted fields. Lombok generates the accessors,
 * Jackson leaves null fields out of JSON output, and toString prints all three fields.
 */
package com.cyvedex.domain;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.simple.mybatis.annotation.Id;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@JsonInclude(JsonInclude.Include.NON_NULL)
@Getter
@Setter
public class GenericDomain implements Serializable{
	private static final long serialVersionUID = 7122114181480142451L;
	
	@Id
	private String id;
	private String appId;
	private Boolean isDeleted;

	@Override
	public String toString() {
		return "GenericDomain(id=" + getId() + ", appId=" + getAppId() + ", isDeleted=" + getIsDeleted() + ")";
	}
}
