// Stand-in for the EzyPlatform admin host's admin menus table, so that the stand-in AdminMenuManager can read what is stored.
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
@Table(name = "ezy_admin_menus")
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class AdminMenu {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private long id;
	@Column(name = "module_name")
	private String moduleName;
	@Column(name = "menu_name")
	private String menuName;
	@Column(name = "display_name")
	private String displayName;
	@Column(name = "menu_uri")
	private String menuUri;
	@Column(name = "display_order")
	private int displayOrder;
}
