#!/usr/bin/env bash
# Starts the Velometrik Administrator: starts PostgreSQL when it is not running, creates and loads
# the database "velometrik" once, then runs evdelia.Main in this folder (it holds popometer.conf).
set -e
cd "$(dirname "$0")"
pg_isready -q -h 127.0.0.1 || pg_ctlcluster --skip-systemctl-redirect "$(ls /etc/postgresql | head -n 1)" main start
until pg_isready -q -h 127.0.0.1; do sleep 1; done
if ! psql -h 127.0.0.1 -U postgres -tAc "SELECT 1 FROM pg_database WHERE datname = 'velometrik'" | grep -q 1; then
  createdb -h 127.0.0.1 -U postgres velometrik
  psql -q -o /dev/null -v ON_ERROR_STOP=1 -h 127.0.0.1 -U postgres -d velometrik -f src/main/resources/evdelia/schema.sql
fi
mvn -q -B compile exec:java -Dexec.args="$*"
