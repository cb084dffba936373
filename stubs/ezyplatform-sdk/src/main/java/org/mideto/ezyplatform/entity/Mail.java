// Stand-in for the outgoing mails of the EzyPlatform hosts' mail plug-in, one table for both hosts (no mail is
// really sent), stored by SendTemplatedMailEventHandler so that what the plug-in sends can be read back.
package org.mideto.ezyplatform.entity;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Entity
@Table(name = "ezy_mails")
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class Mail {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private long id;
	@Column(name = "template_name")
	private String templateName;
	@Lob
	@Column(name = "to_emails")
	private String toEmails;
	@Lob
	@Column(name = "parameters")
	private String parameters;
	@Column(name = "created_at")
	private LocalDateTime createdAt;
}
