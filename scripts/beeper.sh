#!/bin/bash
# Starts the program on the console, in test mode, with the stand-ins of stubs/ running (see README).
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/services.sh >&2
exec java -Djdk.net.hosts.file=target/stubs/hosts -Djavax.net.ssl.trustStore=target/stubs/truststore.p12 \
	-Djavax.net.ssl.trustStorePassword=beeper -Dwd.modeTest=true \
	-Dwd.hf.jdbc='jdbc:mariadb://127.0.0.1:3306/mystvprod?user=beeper&password=beeper' \
	-cp "target/classes:$(cat target/classpath.txt)" \
	fr.pcsoft.wdjava.core.application.WDAbstractLanceur 'com.fendenex.beeper_2021.wdgen.GWDPBeeper_2021$WDLanceur'
