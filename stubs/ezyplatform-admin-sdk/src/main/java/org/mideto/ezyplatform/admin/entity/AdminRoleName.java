// Stand-in for the EzyPlatform admin host's admin role names table, so that the stand-in AdminAdminRoleService can read what is stored.
package org.mideto.ezyplatform.admin.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Entity
@Table(name = "ezy_admin_role_names")
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class AdminRoleName {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private long id;
	@Column(name = "name")
	private String name;
	@Column(name = "display_name")
	private String displayName;
}
