// Stand-in for the EzyPlatform admin host's web languages table, so that the stand-in AdminWebLanguageService can read what is stored.
package org.mideto.ezyplatform.admin.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Entity
@Table(name = "ezy_web_languages")
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class AdminWebLanguage {
	@Id
	@Column(name = "code")
	private String code;
	@Column(name = "name")
	private String name;
	@Column(name = "active")
	private boolean active;
	@Column(name = "display_order")
	private int displayOrder;
}
