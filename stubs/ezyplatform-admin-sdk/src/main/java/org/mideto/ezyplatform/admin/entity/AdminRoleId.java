// Stand-in for the EzyPlatform admin host's admin roles table, so that the stand-in AdminAdminRoleService can read what is stored.
package org.mideto.ezyplatform.admin.entity;

import java.io.Serializable;

import javax.persistence.Column;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
@NoArgsConstructor
@AllArgsConstructor
public class AdminRoleId implements Serializable {
	@Column(name = "role_id")
	private long roleId;
	@Column(name = "admin_id")
	private long adminId;
}
