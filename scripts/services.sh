#!/bin/bash
# Starts what the app needs on this machine: MariaDB with database mystvprod, TLS keys, and the server stand-ins (ServeursStub).
set -euo pipefail
cd "$(dirname "$0")/.."

# MariaDB
cat > /etc/mysql/mariadb.conf.d/99-beeper.cnf <<'CNF'
[mysqld]
lower_case_table_names=1
bind-address=127.0.0.1
CNF
if ! mariadb-admin ping >/dev/null 2>&1; then
    if ! service mariadb start; then
        mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
        nohup mysqld_safe >/dev/null 2>&1 &
    fi
    for _ in $(seq 60); do
        mariadb-admin ping >/dev/null 2>&1 && break
        sleep 1
    done
    mariadb-admin ping >/dev/null 2>&1 || { echo "MariaDB does not answer" >&2; exit 1; }
fi
mariadb <<'SQL'
CREATE DATABASE IF NOT EXISTS mystvprod;
CREATE USER IF NOT EXISTS 'beeper'@'localhost' IDENTIFIED BY 'beeper';
CREATE USER IF NOT EXISTS 'beeper'@'127.0.0.1' IDENTIFIED BY 'beeper';
GRANT ALL ON mystvprod.* TO 'beeper'@'localhost';
GRANT ALL ON mystvprod.* TO 'beeper'@'127.0.0.1';
SQL
mariadb mystvprod < src/main/sql/mystvprod.sql

# Keys and hosts file for the stand-ins
mkdir -p target/stubs
if [ ! -f target/stubs/keystore.p12 ]; then
    keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -dname CN=server.example \
        -ext SAN=dns:server.example,dns:backoffice.example,dns:heure.example -validity 3650 \
        -storetype PKCS12 -keystore target/stubs/keystore.p12 -storepass beeper -keypass beeper
    keytool -exportcert -rfc -alias stub -keystore target/stubs/keystore.p12 -storepass beeper \
        -file target/stubs/stub.crt
    rm -f target/stubs/truststore.p12
    keytool -importcert -noprompt -alias stub -file target/stubs/stub.crt -storetype PKCS12 \
        -keystore target/stubs/truststore.p12 -storepass beeper
fi
echo "127.0.0.1 server.example backoffice.example heure.example localhost" > target/stubs/hosts

# Build
mvn -B -q compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt

# Stand-ins
if ! (exec 3<>/dev/tcp/127.0.0.1/8888) 2>/dev/null; then
    nohup java -cp "target/classes:$(cat target/classpath.txt)" ServeursStub "$PWD/target/stubs" \
        > target/stubs/stub.log 2>&1 &
    for _ in $(seq 30); do
        grep -q 'stubs ready' target/stubs/stub.log && break
        sleep 1
    done
    grep -q 'stubs ready' target/stubs/stub.log || { tail -n 20 target/stubs/stub.log >&2; exit 1; }
fi

echo "services up: MariaDB (mystvprod), gateway, backoffice and time https 443, print tcp 8888"
