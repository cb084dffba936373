// Stand-in for the EzyPlatform admin host's admin roles table, so that the stand-in AdminAdminRoleService can read what is stored.
package org.mideto.ezyplatform.admin.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Entity
@IdClass(AdminRoleId.class)
@Table(name = "ezy_admin_roles")
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class AdminRole {
	@Id
	@Column(name = "role_id")
	private long roleId;
	@Id
	@Column(name = "admin_id")
	private long adminId;
}
