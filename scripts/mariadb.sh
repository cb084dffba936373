#!/usr/bin/env bash
# Installs MariaDB from Debian's packages if absent, starts it on 127.0.0.1 and creates
# the database and user named in the admin host's properties.
set -eu
props="$(dirname "$0")/../stubs/admin-host/src/main/resources/application.properties"
prop() { grep "^$1=" "$props" | cut -d= -f2-; }
db=$(prop datasource.jdbc_url | sed 's|.*/||; s|?.*||')
user=$(prop datasource.username)
password=$(prop datasource.password)

if ! command -v mariadbd >/dev/null 2>&1; then
    apt-get update -q && DEBIAN_FRONTEND=noninteractive apt-get install -y -q mariadb-server
fi
if ! mariadb-admin ping >/dev/null 2>&1; then
    mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
    (mariadbd-safe --user=mysql --bind-address=127.0.0.1 --port=3306 > /tmp/mariadb.log 2>&1 &)
    for _ in $(seq 1 60); do mariadb-admin ping >/dev/null 2>&1 && break; sleep 1; done
fi
mariadb -e "CREATE DATABASE IF NOT EXISTS \`$db\` CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS '$user'@'127.0.0.1' IDENTIFIED BY '$password';
CREATE USER IF NOT EXISTS '$user'@'localhost' IDENTIFIED BY '$password';
GRANT ALL ON \`$db\`.* TO '$user'@'127.0.0.1';
GRANT ALL ON \`$db\`.* TO '$user'@'localhost';"
echo "MariaDB up on 127.0.0.1:3306, database $db"
