// Stand-in for the EzyPlatform admin host's modules table, so that the stand-in AdminModuleManager can read what is stored.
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
@Table(name = "ezy_modules")
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class AdminModule {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private long id;
	@Column(name = "module_type")
	private String moduleType;
	@Column(name = "module_name")
	private String moduleName;
	@Column(name = "active")
	private boolean active;
}
